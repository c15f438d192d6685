/*
 * Lists teams ranked by one chosen statistic, fetched from a web service, with a collapsible
 * header list for picking the statistic. onCreateView builds the header and footer and then asks
 * callWebService for "rating". It uses the competition endpoint when a "stage_id" argument is
 * present. CallAddr reports back through getWebResult, which turns the JSON array into adapter
 * rows. Picking a statistic or swiping stores the index in currentpositionofstatistics and calls
 * statisticsType, which stops the pending request and asks for that statistic. Tapping a team
 * opens TeamFragment through the host activity's listener.
 */
package com.ixvoro.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.TopPlayerHeaderAdapter;
import com.ixvoro.adapters.TopTeamAdapter;
import com.ixvoro.customviews.CustomListView;
import com.ixvoro.fragments.topteamstatistics.TeamFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.TopPlayerHeaderModel;
import com.ixvoro.models.TopTeamStatisticsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopTeamFragment extends Fragment implements OnWebServiceResult{

	
	/**
	 * model supplies the statistic names shown in the header label. headerModel supplies the
	 * header list entries and the filter keys sent to the service.
	 */
	TopPlayerHeaderModel model,headerModel;
	TopPlayerHeaderAdapter headeradapter;
	TopTeamAdapter adapter;
	/**
	 * Holds the latest request so that statisticsType can cancel it before starting another.
	 */
	CallAddr webService;
	WebServiceApis apis;
	MainActivity activity;
	ListView team_listView;
	TopTeamStatisticsModel teamModel;
	CustomListView headerList;
	TextView header;
	ProgressBar teamprogressBar;
	View headerview;
	OnFragmentChangeListener fragmentChange;
	boolean menuVisible = false;
    Handler handler = new Handler();
	/**
	 * The same index selects the header label, the adapter category and the filter key, so all
	 * three stay in step.
	 */
	int currentpositionofstatistics=0;
	SwipeRefreshLayout swipeRefreshLayout;
	public TopTeamFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		apis = new WebServiceApis(getActivity());
		
		activity = (MainActivity) getActivity();
		model = new TopPlayerHeaderModel();
		adapter = new TopTeamAdapter(getActivity());
		// The adapter's category must follow the selected statistic; statisticsType updates it
		// again on each change. A rebuilt view asks for "rating" again, so the index starts at 0.
		currentpositionofstatistics = 0;
		adapter.getCategoryFromStatistics(model.getTeamStatistics()[currentpositionofstatistics]);
		team_listView = (ListView)view.findViewById(R.id.listView1);
		teamprogressBar = (ProgressBar)view.findViewById(R.id.progressBar1);
		swipeRefreshLayout =(SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		
		// Inflated with the list as parent only for layout params and not attached. It is added
		// later with addHeaderView.
		headerview =   getLayoutInflater(savedInstanceState).inflate(R.layout.topplayerheader, team_listView, false);
		headerList = (CustomListView)headerview.findViewById(R.id.header_list);
		
		headeradapter = new TopPlayerHeaderAdapter(getActivity());
		headerModel = new TopPlayerHeaderModel();
		headeradapter.setStatistics(headerModel.getTeamStatistics());
	
		team_listView.setFooterDividersEnabled(false);
		
		TextView footer = (TextView)getLayoutInflater(savedInstanceState).inflate(R.layout.best_xi_footer, team_listView, false);
		footer.setText(getString(R.string.top_team_footer));
		footer.setGravity(Gravity.START);
		// The final false makes the footer unselectable, so tapping it does not reach the team
		// click handler.
		team_listView.addFooterView(footer,null,false);
		
		headerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		headerList.setAdapter(headeradapter);
		// Checks the first entry to match index 0, which the adapter category was just set from.
		headerList.setItemChecked(0, true);
		headerList.setVisibility(View.GONE);
		// The header is added before setAdapter because older Android versions reject
		// addHeaderView after an adapter is set.
		team_listView.addHeaderView(headerview,null,false);
		
		team_listView.setAdapter(adapter);
		header = (TextView)headerview.findViewById(R.id.separator);
		header.setText("IxvoRo Rating");
		
		header.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Tapping the label toggles the picker. Opening shows "Select Statistics" with the
				// open colours and an up arrow. Closing restores the closed look.
				if(!headerList.isShown())
				{
					headerList.setVisibility(View.VISIBLE);
					header.setText("Select Statistics");
					header.setBackgroundColor(getActivity().getResources().getColor(R.color.spinner_open));
					header.setTextColor(getResources().getColor(R.color.spinner_open_title));
					header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_up_indicator, 0);
				}else closeHeaderList();
			}
		});
		
		headerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The index is stored before closeHeaderList, because that method reads it to set
				// the label.
				currentpositionofstatistics = position;
				headerList.setItemChecked(position, true);
				closeHeaderList();
				statisticsType();
			}
		});
		
		team_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position is shifted by one because of the list header view
				Bundle bundle = new Bundle();
				bundle.putString("title", adapter.getItem(position-1).getName());
				bundle.putString("region_code", adapter.getItem(position-1).getRegionCode());
				bundle.putLong("team_id", adapter.getItem(position-1).getId());
				TeamFragment fragment = new TeamFragment();
				fragment.setArguments(bundle);
				fragmentChange.onFragmentChange(fragment, "Top Team Statistics");
			}
		});
		
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// A refresh asks again for the statistic now selected, not for the initial
						// "rating".
						statisticsType();
					}
				});
			
		 callWebService();
		return view;
	}
	
	private void closeHeaderList()
	{
		headerList.setVisibility(View.GONE);
		// The label becomes the name of the selected statistic, replacing "IxvoRo Rating" or
		// "Select Statistics".
		header.setText(model.getTeamStatistics()[currentpositionofstatistics]);
		header.setBackgroundColor(getActivity().getResources().getColor(R.color.spinner_closed));
		header.setTextColor(getResources().getColor(R.color.spinner_closed_title));
		header.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_indicator, 0);
	}

	private void callWebService()
	{
		// Offline, an alert is shown, the progress bar is hidden and no request is made.
		if(new NetworkStatus(getActivity()).isNetworkAvailable()){
			String uri;
			// The first load always sends the literal "rating". Later loads send
			// headerModel.getTopTeamFilter for the chosen index.
			if(getArguments() != null && getArguments().containsKey("stage_id"))
				uri = apis.getCompetitionTeamStatsApi("rating", getArguments().getLong("stage_id"));
			else
				uri = apis.getTeamStatistics("rating");
			// Passing this as the callback makes the response arrive in getWebResult, tagged
			// STATISTICS_TYPE.
			webService = new CallAddr(getActivity(), uri, null, Constants.SERVICE_TYPE.STATISTICS_TYPE, this);
			webService.execute();
			teamprogressBar.setVisibility(View.VISIBLE);
		  }else{
			  CommonUtils.showAlertDialog(getActivity(), "No Network Connection", "Please check your internet connection.");
			  teamprogressBar.setVisibility(View.GONE);
		  }
	}
	
	@Override
	public void getWebResult(Constants.SERVICE_TYPE serviceCode, String result) {
		
		switch (serviceCode) {
		case STATISTICS_TYPE:
			
			try {
				// Rows are added one by one, so a bad entry keeps the rows before it. For example,
				// if the third object lacks "value", the first two rows stay listed.
				adapter.clear();
				JSONObject jObject1;
				JSONArray TopPlayerJsonArray = new JSONArray(result);
				
				for(int i=0;i<TopPlayerJsonArray.length();i++)
	    		 {
	    			 jObject1 = TopPlayerJsonArray.getJSONObject(i);
	    			 teamModel = new TopTeamStatisticsModel();
	    			 teamModel.setTournamentName(jObject1.getString("tournamentName"));
	    			 teamModel.setId(jObject1.getInt("id"));
	    			 teamModel.setRegionCode(jObject1.getString("regionCode"));
	    			 teamModel.setName(jObject1.getString("name"));
	    			 teamModel.setApps(jObject1.getInt("apps"));
	    			 teamModel.setValue(jObject1.getDouble("value"));
	    			
	    			 adapter.add(teamModel);
	    		 }
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			 break;
		default:
			break;
		}
		// These run for every service code and whether parsing worked or not, so the spinners
		// always stop once a response arrives.
		teamprogressBar.setVisibility(View.GONE);
		swipeRefreshLayout.setRefreshing(false);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	 /**
	  * Reloads the list for the statistic at currentpositionofstatistics. It is shared by the
	  * picker and by swipe refresh.
	  */
	 public void statisticsType() 
	   {
		 if(new NetworkStatus(getActivity()).isNetworkAvailable()){
			    adapter.clear();
			    // The older request is asked to stop so that a slower response for another
			    // statistic does not follow the new one.
			    if(webService != null)
				webService.cancel(true);
			    // Updates the adapter's category before new rows arrive, so the rows are read as
			    // the newly selected statistic.
			    adapter.getCategoryFromStatistics(model.getTeamStatistics()[currentpositionofstatistics]);
				String uri;
				if(getArguments() != null && getArguments().containsKey("stage_id"))
					uri = apis.getCompetitionTeamStatsApi(headerModel.getTopTeamFilter(currentpositionofstatistics), getArguments().getLong("stage_id"));
				else
					uri = apis.getTeamStatistics(headerModel.getTopTeamFilter(currentpositionofstatistics));
				webService = new CallAddr(getActivity(), uri, null, Constants.SERVICE_TYPE.STATISTICS_TYPE, this);
				webService.execute();
				header.setText(model.getTeamStatistics()[currentpositionofstatistics]);
		  }else{
			  CommonUtils.showAlertDialog(getActivity(), "No Network Connection", "Please check your internet connection.");
			  teamprogressBar.setVisibility(View.GONE);
			  // The refresh indicator is stopped here too, because this method can be started by a
			  // swipe.
			  swipeRefreshLayout.setRefreshing(false);
		  }
	   }
	
	@Override
	public void onResume() {
		super.onResume();
		// The "Top Team Statistics" action bar title is set only when no "Competitions" argument
		// is present.
		if(getArguments() == null || !getArguments().containsKey("Competitions"))
			activity.invalidateActionBar("Top Team Statistics", Constants.TITLE_TYPE.NORMAL,false);
		CommonUtils.trackScreen(getActivity(), "Top Team Statistics");
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws if the host does not implement OnFragmentChangeListener. The team click
		// handler relies on this field.
		fragmentChange = (OnFragmentChangeListener) getActivity();
	}
}
