/*
 * Loads one competition stage, or a tournament when opened from search, and builds a tabbed pager
 * whose pages depend on which keys the JSON answer holds. onCreateView wires the pager, the tabs
 * and the refresh runnable, then starts the first request. The answer arrives in getWebResult,
 * which rebuilds every page, gives them all one bundle holding the stage id and the raw JSON, and
 * can schedule another fetch on a handler. The page positions recorded there decide the screen
 * orientation in onPageSelected, and onDestroy drops queued refreshes and cancels the request.
 */
package com.ixvoro.fragments.competitions;

import static com.ixvoro.utils.Constants.TITLE_TYPE.NORMAL;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.PagerAdapter;
import com.ixvoro.customviews.SlidingTabLayout;
import com.ixvoro.customviews.SlidingTabLayout.TabColorizer;
import com.ixvoro.fragments.TopPlayerFragment;
import com.ixvoro.fragments.TopTeamFragment;
import com.ixvoro.fragments.matchfacts.DailyMatchFactForm;
import com.ixvoro.fragments.matchfacts.DailyMatchFactStandings;
import com.ixvoro.fragments.matchfacts.DailyMatchFactStreaks;
import com.ixvoro.fragments.topteamstatistics.TeamFixtures;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.MatchDetailModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants.SERVICE_TYPE;
import com.ixvoro.utils.WebServiceApis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//Competition Stages tabs
@SuppressLint("NewApi")
public class CompetitionsStageTabs extends Fragment implements
		OnWebServiceResult, OnPageChangeListener {
	/**
	 * Set from the host activity in onAttach and used by replaceFragment to push a new instance of
	 * this class.
	 */
	OnFragmentChangeListener fragmentChanger;
	PagerAdapter adapter;
	ViewPager pager;
	SlidingTabLayout tabs;
	WebServiceApis serviceApis;
	CallAddr webService;
	TextView noData;
	String regioncode;
	ProgressBar progressBar;
	Handler autoRefresh;
	/**
	 * Read once from the arguments and reused by refreshRunnable, so every refresh fetches the
	 * same id.
	 */
	long stageid;
	/**
	 * Adapter positions of the pages that may rotate; created anew on each result, so it always
	 * matches the current tabs.
	 */
	ArrayList<Integer> landscapeSupportedPages;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_pager, container,
				false);
		serviceApis = new WebServiceApis(getActivity());
		// Bundle.getLong returns 0 when the key is absent, so callers must supply "stage_id".
		stageid = getArguments().getLong("stage_id");
		adapter = new PagerAdapter(getChildFragmentManager());
		noData = (TextView) view.findViewById(R.id.no_data);
		pager = (ViewPager) view.findViewById(R.id.pager);
		progressBar = (ProgressBar) view
				.findViewById(R.id.fragment_tabs_pager_progress);
		tabs = (SlidingTabLayout) view.findViewById(R.id.tabs);
		tabs.setDistributeEvenly(true);
		view.setBackgroundColor(Color.WHITE);
		// Every tab position gets the same indicator colour from resources.
		tabs.setCustomTabColorizer(new TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				return CompetitionsStageTabs.this.getResources().getColor(
						 R.color.tabsScrollColor);
			}
		});
		// Created before the first request so that getWebResult always has a runnable to schedule.
		refreshRunnable = new Runnable() {
			@Override
			public void run() {
				callWebService(stageid);
			}
		};
		pager.setAdapter(adapter);
		tabs.setOnPageChangeListener(this);
		// Both listeners point here, so onPageSelected runs when the current page changes and the
		// orientation follows the new tab.
		pager.setOnPageChangeListener(this);
		progressBar.setVisibility(View.VISIBLE);
		// The progress bar stays visible until getWebResult hides it.
		callWebService(stageid);
		return view;
	}

	// Update the action bar title
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).invalidateActionBar(getArguments()
				.getString("title"), NORMAL, true);
	}

	// Reset action bar title
	@Override
	public void onPause() {
		super.onPause();
		// Only instances built by replaceFragment carry "reset_title", which is the previous
		// screen's title restored on leaving.
		if (getArguments().containsKey("reset_title"))
			((MainActivity) getActivity()).invalidateActionBar(getArguments()
					.getString("reset_title"), NORMAL, false);
	}

	// Attach the fragment change listener
	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement OnFragmentChangeListener, or this cast throws
		// ClassCastException.
		fragmentChanger = (OnFragmentChangeListener) activity;
		super.onAttach(activity);
	}

	// Replace the Current Fragment with the another fragment with Competition
	// data
	public void replaceFragment(String title, long stageid) {
		// The new instance has no "Search" key, so it always fetches the stage endpoint for the
		// given id.
		CompetitionsStageTabs stage = new CompetitionsStageTabs();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("reset_title", ((MainActivity) getActivity())
				.getFragmentTitle());
		bundle.putLong("stage_id", stageid);
		bundle.putString("tab", "Competitions");
		stage.setArguments(bundle);
		fragmentChanger.onFragmentChange(stage, "Competitions_tab");
	}

	// Competition data webservice
	public void callWebService(long stageid) {
		// Without a network only the dialog is shown and no request is made.
		if (new NetworkStatus(getActivity()).isNetworkAvailable()) {
			String url = serviceApis.getCompetitionsStage(stageid);
			// Search mode swaps the endpoint but keeps COMPETITIONS_TYPE, so getWebResult handles
			// both answers the same way.
			if (getArguments() != null && getArguments().containsKey("Search")
					&& getArguments().getBoolean("Search"))
				url = serviceApis.getTournamentApi(stageid);
			webService = new CallAddr(getActivity(), url, null,
					SERVICE_TYPE.COMPETITIONS_TYPE, this);
			webService.execute();
		} else {
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
					"Please check your internet connection.");
		}
	}

	// Get the Webservice response
	@Override
	public void getWebResult(SERVICE_TYPE type, String result) {
		// Only COMPETITIONS_TYPE is handled; any other type just hides the progress bar.
		switch (type) {
		case COMPETITIONS_TYPE:
			try {
				landscapeSupportedPages=new ArrayList<Integer>();
				// A reload builds the tabs again, so the earlier ones go first.
				adapter.clear();
				boolean infoAvailable = false;
				if (!TextUtils.isEmpty(result)) {
					// One bundle is shared by every page, and each page reads the stage id and the
					// raw JSON it needs from it.
					Bundle args = new Bundle();
					args.putLong("stage_id", stageid);
					args.putString("json_data", result);
					// getString, getJSONArray, getBoolean and getInt throw if "name",
					// "relatedStages", "isDetailed", "maxAge" or "autoRefresh" is missing; the
					// catch below then keeps whatever pages were already added.
					JSONObject jObj = new JSONObject(result);
					((MainActivity) getActivity()).invalidateActionBar(
							jObj.getString("name"), NORMAL, true);
					JSONArray relatedStages = jObj.getJSONArray("relatedStages");
					// From search, stageid is a tournament id; the tabs get the stage the answer
					// describes, which the service lists first in relatedStages.
					if (getArguments().getBoolean("Search"))
						args.putLong("stage_id", relatedStages.getJSONObject(0).getLong("stageId"));
					// A Stages tab appears only when the list has at least two entries.
					if (relatedStages.length() > 1) {
						infoAvailable = true;
						Stages stage = new Stages();
						stage.setArguments(args);
						MatchDetailModel model = new MatchDetailModel("Stages",
								stage);
						adapter.add(model);
					}
					if (jObj.has("tables")) {
						infoAvailable = true;
						DailyMatchFactStandings standing = new DailyMatchFactStandings();
						standing.setArguments(args);
						MatchDetailModel model = new MatchDetailModel(
								"Standings", standing);
						adapter.add(model);
						// getCount()-1 is the index of the page just added; with a Stages tab
						// present, Standings, Form and Streaks land at 1, 2 and 3.
						landscapeSupportedPages.add(adapter.getCount()-1);
						DailyMatchFactForm form = new DailyMatchFactForm();
						form.setArguments(args);
						MatchDetailModel model1 = new MatchDetailModel("Form",
								form);
						adapter.add(model1);
						landscapeSupportedPages.add(adapter.getCount()-1);
						DailyMatchFactStreaks Streaks = new DailyMatchFactStreaks();
						Streaks.setArguments(args);
						MatchDetailModel model2 = new MatchDetailModel(
								"Streaks", Streaks);
						adapter.add(model2);
						landscapeSupportedPages.add(adapter.getCount()-1);
					}
					if (jObj.has("fixtures")) {
						infoAvailable = true;
						TeamFixtures teamFixtures = new TeamFixtures();
						teamFixtures.setArguments(args);
						MatchDetailModel model = new MatchDetailModel(
								"Fixtures", teamFixtures);
						adapter.add(model);
					}
					if (jObj.getBoolean("isDetailed")) {
						infoAvailable = true;
						TopTeamFragment team = new TopTeamFragment();
						// The "Competitions" marker goes into the shared bundle before the three
						// statistics pages receive it.
						args.putString("Competitions", "Competitions");
						team.setArguments(args);
						MatchDetailModel model = new MatchDetailModel(
								"Team Statistics", team);
						adapter.add(model);
						TopPlayerFragment player = new TopPlayerFragment();
						args.putString("Competitions", "Competitions");
						player.setArguments(args);
						MatchDetailModel model1 = new MatchDetailModel(
								"Player Statistics", player);
						adapter.add(model1);
						CompetitionBestXI bestXI = new CompetitionBestXI();
						bestXI.setArguments(args);
						MatchDetailModel model2 = new MatchDetailModel(
								"BestXI", bestXI);
						adapter.add(model2);
					}
					// No branch added a page, so the empty-state text is shown.
					if (!infoAvailable)
						noData.setVisibility(View.VISIBLE);
					// Called after the adapter is filled so that the tabs show the pages built for
					// this answer.
					tabs.setViewPager(pager);
					// maxAge is in seconds and is converted to milliseconds below; for example, 30
					// becomes a 30000 ms delay.
					int maxAgeInt = jObj.getInt("maxAge");
					boolean autoRefreshBoolean = jObj
							.getBoolean("autoRefresh");
					// One handler for the fragment's life, so onDestroy can drop what it queued.
					if (autoRefresh == null)
						autoRefresh = new Handler();
					if (autoRefreshBoolean) {
						if (autoRefresh != null) {
							// Removing the pending run first keeps at most one refresh queued, and
							// each refreshed answer schedules the next one.
							autoRefresh.removeCallbacks(refreshRunnable);
						}
						autoRefresh.postDelayed(refreshRunnable,
								maxAgeInt * 1000);
					}
					if (getArguments() != null
							&& getArguments().containsKey("Search")
							&& getArguments().getBoolean("Search"))
						pager.setCurrentItem(1);
				} else {
					noData.setVisibility(View.VISIBLE);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Posted by getWebResult on autoRefresh; each run calls callWebService with stageid.
	 */
	Runnable refreshRunnable;

	// Cancel the webservice callback on destroy
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A refresh left queued would run after the fragment is gone, with no activity.
		if (autoRefresh != null)
			autoRefresh.removeCallbacksAndMessages(null);
		// Stops the last request started by callWebService.
		if (webService != null)
			webService.cancel(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Tabs are hidden in landscape and shown again in portrait; other orientation values leave
		// them as they are.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			tabs.setVisibility(View.GONE);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			tabs.setVisibility(View.VISIBLE);
		}
	}

	@TargetApi(18)
	@SuppressLint("NewApi")
	@Override
	public void onPageSelected(int position) {
		// Only Standings, Form and Streaks are recorded, so Fixtures or statistics pages lock the
		// activity to portrait while those follow the sensor.
		if (landscapeSupportedPages.contains(position))
				getActivity()
						.setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		else
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
