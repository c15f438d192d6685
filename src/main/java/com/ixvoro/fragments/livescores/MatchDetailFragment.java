/*
 * Hosts the tabbed detail view for one match: it loads the match JSON for the match_id argument
 * through a CallAddr call and rebuilds the tabs in getWebResult. Summary is always added. Team
 * Stats and Formations are added when liveMatch has liveStatistics, Lineups when it has
 * liveLineups, and Match Report and Match Stats from the matching postMatch keys. Each tab's
 * fragment receives the whole response as json_data. When a response sets autoRefresh, a delayed
 * runnable repeats the call after maxAge seconds, so loading keeps cycling until onDestroy removes
 * the pending callbacks.
 */
package com.ixvoro.fragments.livescores;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

public class MatchDetailFragment extends Fragment implements OnWebServiceResult {

	public static final String TAG = "MatchDetailFragment";
	MainActivity activity;
	ProgressBar pBar;
	
	SlidingTabLayout tabs;
	ViewPager pager;
	PagerAdapter adapter;
	long matchId;
	
	CallAddr webService;
	Runnable refreshRunnable;
	Handler autoRefresh;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// The hosting activity must be a MainActivity, or this cast throws ClassCastException.
		activity = (MainActivity) getActivity();
		// A retained instance keeps matchId, the handler and any queued refresh through rotation.
		// onCreateView still rebuilds the views and the pager adapter, and it fetches again.
		setRetainInstance(true);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.pager_with_tabs, container, false);
		pBar = (ProgressBar) view.findViewById(R.id.pager_progress);
		tabs = (SlidingTabLayout) view.findViewById(R.id.pager_tabs);
		pager = (ViewPager) view.findViewById(R.id.pager_with_tabs);
		tabs.setDistributeEvenly(true);
		tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.tabsScrollColor);
			}
		});
		
		// A single runnable object is needed so the handler can both post it and later remove it.
		refreshRunnable = new Runnable() {
			@Override
			public void run() {
				callWebService();
			}
		};
		
		adapter = new PagerAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		// matchId must be set before callWebService, which builds the request address from it.
		matchId = getArguments().getLong("match_id");
		callWebService();		
		return view;
	}
	
	private void callWebService() {
		// Without a network only an alert is shown and no refresh is queued, so auto-refresh stops
		// until the view is created again.
		boolean isNetAvailable = new NetworkStatus(getActivity()).isNetworkAvailable();
		if (isNetAvailable) {
			webService = new CallAddr(getActivity(), 
					new WebServiceApis(getActivity()).getMatchDetailApi(matchId), null, 
					Constants.SERVICE_TYPE.MATCH_DETAIL, this);
			webService.execute();
		}
		else {
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection", 
					"Please check your internet connection.");
			pBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity)activity).invalidateActionBar(getArguments().getString("title"), Constants.TITLE_TYPE.NORMAL, true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		((MainActivity) getActivity()).invalidateActionBar(getArguments()
				.getString("title"), Constants.TITLE_TYPE.NORMAL, true);		
	}
	
	@Override
	public void onPause() {
		super.onPause();		
	}	
	
	@Override
	public void getWebResult(Constants.SERVICE_TYPE type, String result) {
		// Hidden before parsing, so the spinner stops even when the response is malformed.
		pBar.setVisibility(View.GONE);
		try {
			// Clearing drops the tabs from the previous response, so every refresh rebuilds the
			// tab set from scratch.
			adapter.clear();
			Bundle args = new Bundle();
			args.putString("json_data", result);
			JSONObject jObj = new JSONObject(result);			
			// The value is discarded. The call only makes a response without info.status throw
			// into the catch before any tab is added.
			jObj.getJSONObject("info").getInt("status");
			
			{
				MatchDetailSummaryFragment  summary = new MatchDetailSummaryFragment();
				summary.setArguments(args);
				MatchDetailModel model = new MatchDetailModel("Summary", summary);			
				adapter.add(model);				

				if(jObj.has("liveMatch")) {				
					JSONObject liveMatch = jObj.getJSONObject("liveMatch");
					if(liveMatch.has("liveStatistics")) {
						TeamStatsFragment  stats = new TeamStatsFragment();				
						stats.setArguments(args);
						MatchDetailModel model2 = new MatchDetailModel("Team Stats", stats);			
						adapter.add(model2);
						
						MatchFormationsFragment  formations = new MatchFormationsFragment();
						formations.setArguments(args);
						MatchDetailModel model4 = new MatchDetailModel("Formations", formations);			
						adapter.add(model4);
					}
					if(liveMatch.has("liveLineups")) {
						LineUpsFragment  stats = new LineUpsFragment();
						stats.setArguments(args);
						MatchDetailModel model2 = new MatchDetailModel("Lineups", stats);			
						adapter.add(model2);
					}
				}
				
				if(jObj.has("postMatch")) {				
					JSONObject postMatch = jObj.getJSONObject("postMatch");
					if(postMatch.has("matchReport")) {
						MatchReportFragment match = new MatchReportFragment();
						match.setArguments(args);
						MatchDetailModel model3 = new MatchDetailModel("Match Report", match);			
						adapter.add(model3);				
					}				
					if(postMatch.has("matchStats"))	{
						MatchStatsFragment list = new MatchStatsFragment();
						list.setArguments(args);
						MatchDetailModel model4 = new MatchDetailModel("Match Stats", list);			
						adapter.add(model4);
					}
				}					
			}			
			// Called after all tabs are added, so the tab strip is bound to the complete set for
			// this response.
			tabs.setViewPager(pager);			
			
			// maxAge is in seconds; for example, 30 queues the next call 30000 ms later. Both keys
			// are required, so a response missing either one skips scheduling.
			int maxAgeInt = jObj.getInt("maxAge");
			boolean autoRefreshBoolean = jObj.getBoolean("autoRefresh");			
			// One handler for the fragment's life, so onDestroy can drop what it queued.
			if (autoRefresh == null)
				autoRefresh = new Handler();
			if(autoRefreshBoolean){
				if(autoRefresh != null){
					// Removing any pending run first keeps at most one refresh queued when a
					// result arrives while an earlier refresh is still waiting.
					autoRefresh.removeCallbacks(refreshRunnable);
				}
				autoRefresh.postDelayed(refreshRunnable, maxAgeInt * 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A refresh left queued would run after the fragment is gone, with no activity.
		if (autoRefresh != null)
			autoRefresh.removeCallbacksAndMessages(null);
	}
}
