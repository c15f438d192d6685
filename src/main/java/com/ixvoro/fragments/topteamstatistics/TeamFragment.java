/*
 * Shows a team's summary as swipeable tabs loaded from one web request for the team_id argument.
 * callWebService starts the request with this fragment as the callback, and getWebResult adds a
 * Squad, Fixtures or Characteristics tab for each matching key in the response, all parsing the
 * same JSON from one shared bundle. When the response sets autoRefresh, the request is queued
 * again after maxAge seconds through a Handler, so each result schedules the next until onDestroy
 * clears the queue. onResume and onPause switch the action bar title between the team and the
 * reset_title argument.
 */
package com.ixvoro.fragments.topteamstatistics;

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
import com.ixvoro.customviews.SlidingTabLayout.TabColorizer;
import com.ixvoro.fragments.topplayerstatistics.PlayerCharacteristicsFragment;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.MatchDetailModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants.SERVICE_TYPE;
import com.ixvoro.utils.Constants.TITLE_TYPE;
import com.ixvoro.utils.WebServiceApis;

import org.json.JSONObject;

public class TeamFragment extends Fragment implements OnWebServiceResult{
	
	PagerAdapter adapter;
	SlidingTabLayout tabs;
	ViewPager pager;
	ProgressBar progressBar;
	CallAddr webService;
	TextView noData;
	String regioncode;
	long teamid;
	Handler autoRefresh;
	Runnable refreshRunnable;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_tabs_pager,container,false );
		// Arguments must be present; team_id falls back to 0 when the key is absent.
		regioncode = getArguments().getString("region_code");
		teamid = getArguments().getLong("team_id");
		adapter = new PagerAdapter(getChildFragmentManager());
		
		noData = (TextView) view.findViewById(R.id.no_data);
		pager = (ViewPager)view.findViewById(R.id.pager);
		tabs = (SlidingTabLayout)view.findViewById(R.id.tabs);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_tabs_pager_progress);
		progressBar.setVisibility(View.VISIBLE);
		tabs.setDistributeEvenly(true);
		view.setBackgroundColor(Color.WHITE);
		tabs.setCustomTabColorizer(new TabColorizer() {
			
			@Override
			public int getIndicatorColor(int position) {
				
				// Every tab uses the same indicator colour.
				return getResources().getColor(R.color.tabsScrollColor);
			}
		});
		
		
		pager.setAdapter(adapter);
		// Kept in a field so removeCallbacks can find and cancel the exact instance queued
		// earlier.
		refreshRunnable = new Runnable() {
			
			@Override
			public void run() {
				
				callWebService();
			}
		};
		
		callWebService();
		
		return view;
	}
	
	private void callWebService() {

		NetworkStatus ns = new NetworkStatus(getActivity());
		// Without a network no request starts: on first load the progress bar stays visible, and
		// in a refresh cycle the chain stops, since only a result queues the next refresh.
		if (ns.isNetworkAvailable()) {
			WebServiceApis webSercviceApi = new WebServiceApis(getActivity());
			// The result comes back through getWebResult tagged PLAYER_TYPE, the only type that
			// method acts on.
			webService = new CallAddr(getActivity(), webSercviceApi.getTeamSummary(teamid), null,
					SERVICE_TYPE.PLAYER_TYPE, this);
			webService.execute();
		} else {
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
					"Please check your internet connection.");
		}
	}
	
	/**
	 * The host must be MainActivity; the title starts from the title argument and is replaced by
	 * the team name once a result arrives.
	 */
	@Override
	public void onResume() {
		
		super.onResume();
		
		((MainActivity)getActivity()).invalidateActionBar(getArguments().getString("title"), TITLE_TYPE.TEAM_NOTIFICATIONS, true,teamid);
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// The title is restored only when the caller supplied reset_title; otherwise the team
		// title stays after leaving.
		if(getArguments().containsKey("reset_title"))
			((MainActivity)getActivity()).invalidateActionBar(getArguments().getString("reset_title"), TITLE_TYPE.NORMAL,false);
		
	}

	@Override
	public void getWebResult(SERVICE_TYPE type, String result) {
		switch (type) {
		case PLAYER_TYPE:
			String teamName ;
			int maxAgeInt;
			boolean autoRefreshBoolean;
			boolean infoAvailable = false;
			try {
				
				
				// This break leaves the switch, so the progress bar is hidden here on an empty
				// result.
				if(TextUtils.isEmpty(result)){
					noData.setVisibility(View.VISIBLE);	
					progressBar.setVisibility(View.GONE);
					break;
				}else{
					
					
					// All tabs share this bundle, and each of them parses the full response again.
					// A reload builds the tabs again, so the earlier ones go first.
					adapter.clear();
					Bundle bundle = new Bundle();
					bundle.putLong("team_id", teamid);
					bundle.putString("region_code", regioncode);
					bundle.putString("json_data", result);
					JSONObject jObj = new JSONObject(result);
					// name is required; without it the exception jumps to the catch with the
					// adapter already cleared and no tabs added.
					teamName = jObj.getString("name");
					
					
					((MainActivity)getActivity()).
					invalidateActionBar(teamName, TITLE_TYPE.TEAM_NOTIFICATIONS, true,teamid);
					
					if(jObj.has("squadPlayers")){
						infoAvailable=true;
					SquadFragment squadFragment = new SquadFragment();
					squadFragment.setArguments(bundle);
					MatchDetailModel squadModel = new MatchDetailModel("Squad",squadFragment);
					adapter.add(squadModel);
					}
					
					if(jObj.has("fixtures")){
						infoAvailable=true;
						TeamFixtures teamFixtures = new TeamFixtures();
						teamFixtures.setStaticHeaderEnabled(false);
						teamFixtures.setArguments(bundle);
						MatchDetailModel fixtureModel = new MatchDetailModel("Fixtures",teamFixtures);
						adapter.add(fixtureModel);
					}
					
					if(jObj.has("character")){
						infoAvailable=true;
						PlayerCharacteristicsFragment characteristicsFragment = new PlayerCharacteristicsFragment();
						characteristicsFragment.setArguments(bundle);
						MatchDetailModel characterModel = new MatchDetailModel("Characteristics",
								characteristicsFragment);
						adapter.add(characterModel);
					}
					
					// maxAge is in seconds, so 30 becomes a 30000 ms delay. Both keys are
					// required; if either is missing, the tabs already added stay in the adapter
					// but setViewPager and the no-data check are skipped.
					maxAgeInt = jObj.getInt("maxAge");
					autoRefreshBoolean = jObj.getBoolean("autoRefresh");
					// One handler for the fragment's life, so onDestroy can drop what it queued.
					if (autoRefresh == null)
						autoRefresh = new Handler();
					if(autoRefreshBoolean){
					if (autoRefresh != null) {
						// Dropping any pending refresh first keeps at most one queued, even when a
						// result arrives before the earlier delay has run out.
						autoRefresh.removeCallbacks(refreshRunnable);
					}
					autoRefresh.postDelayed(refreshRunnable, maxAgeInt * 1000);
					}
					
					// noData is made visible here and on an empty result but never hidden again,
					// so it stays shown after a later refresh that does find data.
					if (!infoAvailable) {
						noData.setVisibility(View.VISIBLE);
					}
					// Called after the adapter is filled, so the tab strip matches the pages of
					// this result.
					tabs.setViewPager(pager);
				}
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
		
			}
			
			// Reached after a parse exception too, but not after the empty-result break, which
			// hides it itself.
			progressBar.setVisibility(View.GONE);
			
			break;

		default:
			break;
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
