/*
 * Lists the competition stages of one region, the region named by the "title" argument, using data
 * from the competitions web API. onCreateView builds the list and starts the request. The result
 * comes back through getWebResult, which adds one row per matching stage. Tapping a row opens
 * CompetitionsStageTabs for that stage through the host activity. The host must implement
 * OnFragmentChangeListener, taken in onAttach, and must be a MainActivity for onResume.
 */
package com.ixvoro.fragments.competitions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.CompetitionsStageAdapter;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.CompetitionsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.sqlite.DatabaseHandler;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompetitionsStage extends Fragment implements OnWebServiceResult{

	ListView competitionlist;
	ProgressBar progressBar;
	ItemsAdapter adapter;
	CallAddr webService;
	CompetitionsStageAdapter adapterModel;
	CompetitionsModel model;
	DatabaseHandler databaseHandler;
	OnFragmentChangeListener fragmentChanger;
	private SwipeRefreshLayout swipeRefreshLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_list, container, false);
		// A retained instance keeps its fields, including webService, across configuration
		// changes, while the views are rebuilt in onCreateView.
		setRetainInstance(true);
		adapter=new ItemsAdapter(getActivity());
		competitionlist=(ListView)view.findViewById(R.id.listView1);
		progressBar=(ProgressBar)view.findViewById(R.id.progressBar1);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		databaseHandler=new DatabaseHandler(getActivity());
		competitionlist.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast holds because getWebResult only adds CompetitionsStageAdapter items.
				adapterModel=(CompetitionsStageAdapter) adapter.getItem(position);
				CompetitionsStageTabs stageTabs = new CompetitionsStageTabs();
				Bundle args = new Bundle();
			       args.putString("title",adapterModel.getItem().getTournamentName());	
			       args.putLong("stage_id",adapterModel.getItem().getStageId());	
			       stageTabs.setArguments(args);
			       // The tabs fragment receives the stage's tournament name as its title and its
			       // stageId to load.
			       fragmentChanger.onFragmentChange(stageTabs , "match_detail");
			}
			
		});
		
		swipeRefreshLayout.setColorSchemeResources(R.color.green, R.color.primaryColorDark,
                R.color.primaryColor,R.color.tabsScrollColor);
		// The request starts before the adapter is attached to the list; rows arrive later through
		// getWebResult.
		callWebService();
		competitionlist.setAdapter(adapter);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).invalidateActionBar(getArguments().getString("title"),
				Constants.TITLE_TYPE.NORMAL, true);
	}
	
	@Override
	public void onAttach(Activity activity) {

		// Throws ClassCastException if the host activity does not implement
		// OnFragmentChangeListener.
		fragmentChanger = (OnFragmentChangeListener) activity;

		super.onAttach(activity);
	}
	
	public void callWebService(){
		
		NetworkStatus netWorkcheck = new NetworkStatus(getActivity());
		
		if(netWorkcheck.isNetworkAvailable()){
			// Only the COMPETITIONS_TYPE result is handled in getWebResult; the task is kept so
			// onDestroy can cancel it. A request still under way from an earlier view is cancelled,
			// so its rows don't join the new list.
			if (webService != null)
				webService.cancel(true);
			// Passing this as the callback routes the result to getWebResult, tagged
			// COMPETITIONS_TYPE.
			webService = new CallAddr(getActivity(), new WebServiceApis(getActivity())
		     .getCompetitionsApi(), null, Constants.SERVICE_TYPE.COMPETITIONS_TYPE, this);
			webService.execute();
		}else{
			
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
					"Please check your internet connection.");
		}
	}
	@Override
	public void getWebResult(Constants.SERVICE_TYPE serviceType, String result) {
		
		// Any other service type skips parsing, but the spinner is still hidden below.
		switch (serviceType) {
		case COMPETITIONS_TYPE:
		
		
			try
			{
				// Only the stages of the region named by the "title" argument are listed
				String regionName1=getArguments().getString("title");
				JSONObject results=new JSONObject(result);
				JSONArray regionGroups=results.getJSONArray("regionGroups");
				// Walks regionGroups, then regions, then stages. For example, a title matching one
				// region that has three stages adds three rows; if the same region name appears in
				// several groups, the rows from each are appended.
				for(int i=0;i<regionGroups.length();i++)
				{
					JSONObject regionGroupsName=regionGroups.getJSONObject(i);
				
				JSONArray regions=regionGroupsName.getJSONArray("regions");
				for(int j=0;j<regions.length();j++)
				{
					JSONObject regionsName=regions.getJSONObject(j);
					// The stages array is read before the name check, so a region without "stages"
					// ends the parse even when it does not match.
					JSONArray stages=regionsName.getJSONArray("stages");
					if(regionName1.equals(regionsName.getString("regionName")))
					{
						for(int k=0;k<stages.length();k++)
						{
							JSONObject stagesName=stages.getJSONObject(k);
				model=new CompetitionsModel();
				model.setRegionName(regionsName.getString("regionName"));
				model.setRegionCode(regionsName.getString("regionCode"));
				model.setTournamentName(stagesName.getString("tournamentName"));
				model.setStageId(stagesName.getLong("stageId"));
				// Every row is tagged FAVOURAITES, whatever the region.
				model.setCompetitionType(CommonUtils.COMPETITION_TYPE.FAVOURAITES);
				// The notification flag is true when this stageId is already stored in the local
				// database.
				model.setNotificationEnabled(databaseHandler.isSavedInDatabase(model.getStageId()));
				CompetitionsStageAdapter competitionsAdapter=new CompetitionsStageAdapter(getActivity(),model);
				adapter.add(competitionsAdapter);
						}
					}
				}
			}
			}catch(Exception e){
				// Rows added before a parse error stay in the list.
				e.printStackTrace();
				}
			
			break;
		
		}
		// The spinner is hidden once any callback arrives.
		progressBar.setVisibility(View.GONE);
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Because the instance is retained, onDestroy runs only on final removal and not on
		// rotation, so an in-flight request survives rotation but is cancelled here when the
		// fragment goes away.
		if (webService != null) {
			webService.cancel(true);
		}
	}
}
