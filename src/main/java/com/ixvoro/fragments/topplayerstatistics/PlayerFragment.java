/*
 * Shows one player's profile as swipeable tabs built from a single summary request for the player
 * id passed in the arguments. onCreateView starts the first request, and getWebResult rebuilds the
 * pager. The Summary tab is always added, while Playing Positions, Latest Matches and
 * Characteristics are added only when the response has their keys. Every tab fragment gets the
 * same bundle with both ids and the raw JSON, and parses the part it needs. When the response sets
 * autoRefresh, the request is posted again after maxAge seconds, and onDestroy clears anything
 * still queued. onResume and onPause set the action bar title from the "title" and "reset_title"
 * arguments.
 */
package com.ixvoro.fragments.topplayerstatistics;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.MatchDetailModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import org.json.JSONObject;

public class PlayerFragment extends Fragment implements OnWebServiceResult {
	ViewPager pager;
	CallAddr webService;

	PagerAdapter adapter;

	/**
	 * Read once from the arguments and copied into the bundle of every tab fragment.
	 */
	long playerid, teamid;
	SlidingTabLayout tabs;

	ProgressBar progress;
	Runnable refreshRunnable;
	/**
	 * Created on the first parsed response rather than in onCreateView, so it stays null until
	 * then.
	 */
	Handler autoRefresh;
	TextView noData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_pager, container,
				false);

		// Bundle.getLong returns 0 for a missing key, so a fragment started without these
		// arguments requests player 0.
		playerid = getArguments().getLong("player_id");
		teamid = getArguments().getLong("team_id");

		adapter = new PagerAdapter(getChildFragmentManager());

		noData = (TextView) view.findViewById(R.id.no_data);
		pager = (ViewPager) view.findViewById(R.id.pager);
		tabs = (SlidingTabLayout) view.findViewById(R.id.tabs);
		progress = (ProgressBar) view
				.findViewById(R.id.fragment_tabs_pager_progress);

		tabs.setDistributeEvenly(true);

		view.setBackgroundColor(Color.WHITE);

		// The indicator colour ignores the position, so every tab shares one colour.
		tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.tabsScrollColor);
			}
		});

		// Reloads the player summary when the server asks for auto refresh
		refreshRunnable = new Runnable() {
			public void run() {
				callWebService();
			}
		};

		pager.setAdapter(adapter);

		// Shown before the first request and hidden again at the end of getWebResult.
		progress.setVisibility(View.VISIBLE);
		callWebService();

		return view;
	}

	/**
	 * With no network, only the alert is shown and no request is made, so no result arrives for
	 * that attempt. Otherwise this fragment is passed as the listener, so the response comes back
	 * through getWebResult tagged PLAYER_TYPE.
	 */
	private void callWebService() {
		if (new NetworkStatus(getActivity()).isNetworkAvailable()) {
			webService = new CallAddr(getActivity(),
					new WebServiceApis(getActivity()).getPlayerSummary(playerid), null,
					Constants.SERVICE_TYPE.PLAYER_TYPE, this);
			webService.execute();

		} else {
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
					"Please check your internet connection.");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The title is restored only when a caller supplied "reset_title". Otherwise the title set
		// in onResume stays.
		if (getArguments().containsKey("reset_title")) {

			((MainActivity) getActivity()).invalidateActionBar(getArguments()
					.getString("reset_title"), Constants.TITLE_TYPE.NORMAL, false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		((MainActivity) getActivity()).invalidateActionBar(getArguments()
				.getString("title"), Constants.TITLE_TYPE.NORMAL, true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void getWebResult(Constants.SERVICE_TYPE type, String result) {
		switch (type) {
		case PLAYER_TYPE:
			// TextUtils.isEmpty is true for both null and "", so a failed call with no body also
			// takes the no-data branch.
			if (!TextUtils.isEmpty(result)) {
				MatchDetailModel model;
				MatchDetailModel characteritsModel;
				MatchDetailModel positionModel;
				MatchDetailModel latestModel;

				try {

					// One Bundle instance is shared by all tabs built from this response.
					Bundle args = new Bundle();

					args.putLong("player_id", playerid);
					args.putLong("team_id", teamid);
					args.putString("json_data", result);
					// A refresh builds the tabs again, so the earlier ones go first.
					adapter.clear();

					// The adapter is cleared before parsing, so a response that is not valid JSON
					// leaves the pager with no tabs.
					JSONObject jObj = new JSONObject(result);

					PlayerSummaryFragment playerSummary = new PlayerSummaryFragment();
					playerSummary.setArguments(args);
					model = new MatchDetailModel("Summary", playerSummary);
					adapter.add(model);

					// The tab order is fixed as Summary, Playing Positions, Latest Matches,
					// Characteristics, and each optional tab appears only if its key is present.
					if (jObj.has("positionStats")) {
						PlayerPlayingPosition playingPosition = new PlayerPlayingPosition();
						playingPosition.setArguments(args);
						positionModel = new MatchDetailModel(
								"Playing Positions", playingPosition);
						adapter.add(positionModel);

					}

					if (jObj.has("latestFixtures")) {
						PlayerLatestMatches playerMatch = new PlayerLatestMatches();
						playerMatch.setArguments(args);
						latestModel = new MatchDetailModel("Latest Matches",
								playerMatch);
						adapter.add(latestModel);

					}

					if (jObj.has("character")) {
						PlayerCharacteristicsFragment playerCharacteristics = new PlayerCharacteristicsFragment();
						playerCharacteristics.setArguments(args);
						characteritsModel = new MatchDetailModel(
								"Characteristics", playerCharacteristics);
						adapter.add(characteritsModel);
					}

					// Called after the adapter is refilled, so the tab strip matches the new set
					// of pages.
					tabs.setViewPager(pager);
					// A missing maxAge or autoRefresh throws here, after the tabs are already
					// built, and no refresh is scheduled. A value of 60 gives a delay of 60 × 1000
					// = 60000 ms.
					int maxAgeInt = jObj.getInt("maxAge");
					boolean autoRefreshBoolean = jObj.getBoolean("autoRefresh");
					// One handler for the fragment's life, so onDestroy can drop what it queued.
					if (autoRefresh == null)
						autoRefresh = new Handler();
					if (autoRefreshBoolean) {
						if (autoRefresh != null) {
							// Dropping any earlier post keeps at most one pending refresh when
							// responses come in quickly.
							autoRefresh.removeCallbacks(refreshRunnable);
						}
						autoRefresh.postDelayed(refreshRunnable,
								maxAgeInt * 1000);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// An empty response shows the no-data view, with the progress bar hidden.
				noData.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				return;
			}
			break;

		default:
			break;
		}
		// Reached after a successful parse, after a caught parse error, and for any other service
		// type.
		progress.setVisibility(View.GONE);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A refresh left queued would run after the fragment is gone, with no activity.
		if (autoRefresh != null)
			autoRefresh.removeCallbacksAndMessages(null);
	}
}
