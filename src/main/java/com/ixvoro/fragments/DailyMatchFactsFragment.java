/*
 * Shows a list of daily match facts loaded from a web service, with a banner ad as a list header
 * that cannot be clicked. onCreateView builds the list, adapter and hidden ad view, and
 * onViewCreated then starts the request through CallAddr with this fragment as the result
 * listener. getWebResult rebuilds both the adapter and the parallel dailyMatchFactsModelArray from
 * the JSON array, hides the progress bar and only then requests an ad. Tapping a row opens
 * DailyMatchFactsTabs through the host's OnFragmentChangeListener, which onAttach must have set
 * first.
 */
package com.ixvoro.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.DailyMatchFactsAdpter;
import com.ixvoro.fragments.matchfacts.DailyMatchFactsTabs;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.DailyMatchFactsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyMatchFactsFragment extends Fragment implements OnWebServiceResult {
	/**
	 * Set in onAttach from the host activity; the cast there throws if the activity does not
	 * implement OnFragmentChangeListener.
	 */
	OnFragmentChangeListener onFragmentChange;
	ListView dailyMatchFactsListView;
	ProgressBar progressBar;
	/**
	 * Request object that receives this fragment as its OnWebServiceResult, with DAILY_MATCH_FACTS
	 * as the service type that getWebResult switches on.
	 */
	CallAddr webService;
	/**
	 * Sdf parse into time.
	 */
	SimpleDateFormat sdfParseIntoTime = new SimpleDateFormat("'-' HH:mm", Locale.ENGLISH);
	DailyMatchFactsAdpter dailyMatchFactsAdpter;
	DailyMatchFactsModel dailyMatchFactsModel;
	/**
	 * Holds the same items in the same order as the adapter, so a clicked row can be mapped back
	 * to its model; getWebResult clears and refills both together.
	 */
	ArrayList<DailyMatchFactsModel> dailyMatchFactsModelArray = new ArrayList<DailyMatchFactsModel>();
	SwipeRefreshLayout swipeRefresh;
	DailyMatchFactsTabs dailyMatchFactsTabs;
	FragmentManager fragmentManager ;
	AdView adView;
	Bundle arguments ;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'", Locale.ENGLISH);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The banner starts hidden and is shown only once an ad loads, through the listener in
		// loadAds, so a failed ad leaves no empty header row.
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adView.setVisibility(View.GONE);
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		// Keeps the fragment instance, and with it the fetched model list, across configuration
		// changes, while the views are rebuilt here.
		setRetainInstance(true);
		dailyMatchFactsListView = (ListView) view.findViewById(R.id.listView1);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		progressBar.setVisibility(View.VISIBLE);
		swipeRefresh.setEnabled(false);
		// The header takes list position 0, so every data row is one position ahead of its model
		// index; passing false makes the header unselectable so it never reaches onItemClick.
		dailyMatchFactsListView.addHeaderView(adView, null, false);
		dailyMatchFactsAdpter = new DailyMatchFactsAdpter(getActivity());
		dailyMatchFactsListView.setAdapter(dailyMatchFactsAdpter);
		fragmentManager = getFragmentManager();
		dailyMatchFactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dailyMatchFactsTabs = new DailyMatchFactsTabs();
				
				// position - 1 skips the ad header row
				arguments = new Bundle();
		        // Example: tapping the first match at list position 1 reads model index 0 and
		        // builds a title such as "Home vs Away" from its two team names.
		        arguments.putString("title", dailyMatchFactsModelArray.get(position-1).getHomeName()+" vs "+dailyMatchFactsModelArray.get(position-1).getAwayName());
		        arguments.putLong("match_id", dailyMatchFactsModelArray.get(position-1).getMatchId());
		        dailyMatchFactsTabs.setArguments(arguments);
		        // Only the title and match_id travel to the tabs fragment; the actual fragment
		        // swap is left to the host activity.
		        onFragmentChange.onFragmentChange(dailyMatchFactsTabs, "Daily Match Facts");
			}
		});
		loadAds();
		return view;
	}
	
	/**
	 * Only registers the visibility listener; the ad request itself is sent at the end of
	 * getWebResult, after the data has arrived.
	 */
	public void loadAds() {
	    adView.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {

	            super.onAdLoaded();
	            adView.setVisibility(View.VISIBLE);
	        }
	    });
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// Called here rather than in onCreateView so the list, adapter and progress bar exist
		// before either branch of callWebService uses them.
		callWebService();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		onFragmentChange = (OnFragmentChangeListener) activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).invalidateActionBar("Daily Match Facts",
				Constants.TITLE_TYPE.NORMAL, false);
		CommonUtils.trackScreen(getActivity(), "Daily Match Facts");
	}

	public void callWebService() {
		NetworkStatus status = new NetworkStatus(getActivity());
		// When offline, an alert is shown and the spinner hidden, no request is made, so
		// getWebResult does not run and no ad is requested.
		if (status.isNetworkAvailable()) {
			WebServiceApis apis = new WebServiceApis(getActivity());
			webService = new CallAddr(getActivity(), apis.getDailyMatchFact(), null, Constants.SERVICE_TYPE.DAILY_MATCH_FACTS,
					DailyMatchFactsFragment.this);
			webService.execute();
		} else {
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection", "Please check your internet connection.");
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void getWebResult(Constants.SERVICE_TYPE serviceType, String result) {
		switch (serviceType) {
		case DAILY_MATCH_FACTS:
			try {
				dailyMatchFactsAdpter.clear(); // Clears the adapter for fresh data
				dailyMatchFactsModelArray.clear();

				// If the JSON is malformed or any object lacks one of the keys read below, the
				// catch logs it; rows added before that point stay in both lists and the rest are
				// skipped.
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					dailyMatchFactsModel = new DailyMatchFactsModel();
					JSONObject jsonobj = jsonArray.getJSONObject(i);
					dailyMatchFactsModel.setMatchId(jsonobj.getLong("matchId"));
					dailyMatchFactsModel.setHomeId(jsonobj.getLong("homeId"));
					dailyMatchFactsModel.setAwayId(jsonobj.getLong("awayId"));
					dailyMatchFactsModel.setHomeName(jsonobj.getString("homeName"));
					dailyMatchFactsModel.setAwayName(jsonobj.getString("awayName"));
					dailyMatchFactsModel.setTournamentName(jsonobj.getString("tournamentName"));
					// The UTC start time is converted to local time by CommonUtils before it is
					// stored on the model.
					dailyMatchFactsModel.setStartTimeUtc(CommonUtils.convertUTCtoLocalTime(jsonobj.getString("startTimeUtc")));
					dailyMatchFactsModel.setRegionCode(jsonobj.getString("regionCode"));
					dailyMatchFactsModel.setSentence(jsonobj.getString("sentence"));
					
					dailyMatchFactsModelArray.add(dailyMatchFactsModel);
					dailyMatchFactsAdpter.add(dailyMatchFactsModel); // Updating
																			// adapter
																			// with
																			// new
																			// data
				}
				// add() does not notify, so the list is told once all rows are in.
				dailyMatchFactsAdpter.notifyDataSetChanged();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		default:
			break;
		}
		// Runs for every service type and also after a parse failure, so the spinner always stops
		// and one ad request is made per result.
		progressBar.setVisibility(View.GONE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	}
}
