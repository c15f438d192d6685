/*
 * Shows a standings screen built from a JSON string passed in the fragment arguments under
 * "json_data". It offers three tables (overall, home and away), picked by three tab labels in a
 * list header view. populateList parses the JSON into three row lists and a zone legend for the
 * footer. loadList then marks the current tab and fills the shared list adapter, through one of
 * the get*Standing methods, with a label row followed by one row per team. The static tableType
 * picks which table is rebuilt after parsing or refreshing, and setOrentationBoolean decides
 * whether rows and the pinned column header show the reduced portrait columns. Scrolling toggles
 * the pinned header, and tapping a team row hands a TeamFragment to the host activity.
 */
package com.ixvoro.fragments.matchfacts;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.adapters.DailyStandingsAdapter;
import com.ixvoro.adapters.ListAdapter;
import com.ixvoro.adapters.StandingZoneLegend;
import com.ixvoro.adapters.helpers.TextListItem;
import com.ixvoro.customviews.CustomListView;
import com.ixvoro.fragments.topteamstatistics.TeamFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.models.MatchFactStandingsModel;
import com.ixvoro.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyMatchFactStandings extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener,AdapterView.OnItemClickListener {

	/**
	 * The main list. Position 0 is the tab header view, so adapter index i sits at list position i
	 * + 1.
	 */
	ListView standingsListview;
	/**
	 * Static, so every instance of this fragment shares it and it outlives the view. A rebuilt
	 * view or a refresh reopens whichever table was chosen last. It starts as OVERALL.
	 */
	static CommonUtils.TABLE_TYPE tableType=CommonUtils.TABLE_TYPE.OVERALL;
	TextView homeTextView,awayTextView,overAllTextView;
	/**
	 * Filled from the optional "info" object and copied into every row model. If "info" is absent,
	 * they keep the values from the previous parse, which start empty.
	 */
	String HOME_NAME="",AWAY_NAME="";
	DailyStandingsAdapter dailyStandingsAdapter;
	View tableHeaderView;
	/**
	 * adapter backs the standings list and is cleared and refilled whenever the table changes.
	 * footerAdapter holds the zone legend rows and the rotate hint.
	 */
	ListAdapter adapter,footerAdapter;
	/**
	 * Set in onAttach from the host activity and used to open the team screen.
	 */
	OnFragmentChangeListener fragmentChange;


	/**
	 * Nested list added as the footer of the main list, so the zone legend scrolls with the table.
	 */
	CustomListView footerList;
	/**
	 * Rebuilt on each parse. The get*Standing methods wrap these models in fresh row adapters each
	 * time a table is shown.
	 */
	ArrayList<MatchFactStandingsModel> homeModelArray,awayModelArray,overallModelArray;
	/**
	 * Scratch model reused by parsing and by table building; it holds whatever was assigned to it
	 * last.
	 */
	MatchFactStandingsModel matchFactStandingsModel;
	View headerView;
	
	SwipeRefreshLayout refreshLayout; 
	/**
	 * The "tables" object, taken either from "preMatch" or from the top level of the JSON.
	 */
	JSONObject jTableMatchFact;
	ProgressBar progressBar;
	/**
	 * True means portrait, where rows show the reduced column set. It is set from the orientation
	 * at view creation and changes in onConfigurationChanged.
	 */
	boolean setOrentationBoolean=true;
	
	/**
	 * The host activity must implement OnFragmentChangeListener, otherwise this cast throws
	 * ClassCastException during attach.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		fragmentChange = (OnFragmentChangeListener)activity;
	};


	/**
	 * Builds the list with the tab header and the legend footer, wires the listeners, then parses
	 * and shows the data at once. The same parse runs again on each pull to refresh.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		 View view =inflater.inflate(R.layout.fragment_list, container, false);
		 tableHeaderView=view.findViewById(R.id.table_header_view);
		 standingsListview=(ListView)view.findViewById(R.id.listView1);
		 // Inflated with the list as parent but not attached, so it gets list layout params before
		 // addHeaderView adds it.
		 headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_view_items,standingsListview,false);
		 progressBar=(ProgressBar)view.findViewById(R.id.progressBar1) ;
		 refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		 
		 overAllTextView=(TextView)headerView.findViewById(R.id.overAllTextView);
		 homeTextView=(TextView)headerView.findViewById(R.id.homeTextView);
		 awayTextView=(TextView)headerView.findViewById(R.id.awayTextView);
		 
		 adapter = new ListAdapter(getActivity());
		 // Added as not selectable, so taps on the tab area do not reach onItemClick. It still
		 // takes list position 0, which onItemClick and onScroll rely on.
		 standingsListview.addHeaderView(headerView,null,false);
		 standingsListview.setAdapter(adapter);
		    
		 footerList=new CustomListView(getActivity());
	     footerList.setDividerHeight(0);
	     AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
	     footerList.setLayoutParams(params);
	     footerList.setPadding(0, 10, 0, 10);
	    
	     footerAdapter=new ListAdapter(getActivity());
	     footerList.setAdapter(footerAdapter);
	     // Also added as not selectable, so taps on the footer itself do not reach onItemClick.
	     standingsListview.addFooterView(footerList,null,false); 
		
		 // Must run before populateList. It sets setOrentationBoolean, which loadList passes to
		 // every row, and it uses tableHeaderView, found above.
		 initHeaderView(view);
		  
		 standingsListview.setOnScrollListener(this);
		 standingsListview.setOnItemClickListener(this);
		  overAllTextView.setOnClickListener(this);
		  homeTextView.setOnClickListener(this);
		  awayTextView.setOnClickListener(this);
	      standingsListview.setAdapter(adapter);
		
		populateList();

		// A refresh parses the same argument string again; populateList turns the spinner off
		// whether or not parsing succeeds.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				try{
					populateList();
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
		});
		
		return view;
	}
	
	
		/**
		 * Gives the pinned column header its labels and the grey colour rgb(136, 136, 136), then
		 * applies the column set for the current orientation.
		 */
		private void initHeaderView(View convertView){
	
		View view=convertView.findViewById(R.id.table_header_view);
		((TextView)view.findViewById(R.id.noOfCountTextView)).setText("");
		((TextView)view.findViewById(R.id.teamTextView)).setText("Team");
		((TextView)view.findViewById(R.id.eightextView)).setText("P");
		((TextView)view.findViewById(R.id.sevenTextView)).setText("W");
		((TextView)view.findViewById(R.id.sixTextView)).setText("D");
		((TextView)view.findViewById(R.id.fiveTextView)).setText("L");
		((TextView)view.findViewById(R.id.fourTextView)).setText("GF");
		((TextView)view.findViewById(R.id.thirdTextView)).setText("GA");
		((TextView)view.findViewById(R.id.secondDTextView)).setText("GD");
		((TextView)view.findViewById(R.id.firstTTextView)).setText("Pts");
		((TextView)view.findViewById(R.id.teamTextView)).setTextColor(Color.rgb(136, 136, 136));
		((TextView)view.findViewById(R.id.eightextView)).setTextColor(Color.rgb(136, 136, 136));
		((TextView)view.findViewById(R.id.sevenTextView)).setTextColor(Color.rgb(136, 136, 136));
		((TextView)view.findViewById(R.id.sixTextView)).setTextColor(Color.rgb(136, 136, 136));
		((TextView)view.findViewById(R.id.fiveTextView)).setTextColor(Color.rgb(136, 136, 136));
		((TextView)view.findViewById(R.id.fourTextView)).setTextColor(Color.rgb(136, 136, 136));
		((TextView)view.findViewById(R.id.thirdTextView)).setTextColor(Color.rgb(136, 136, 136));
		((TextView)view.findViewById(R.id.secondDTextView)).setTextColor(Color.rgb(136, 136, 136));
		((TextView)view.findViewById(R.id.firstTTextView)).setTextColor(Color.rgb(136, 136, 136));
	
		// Matches the pinned header's columns, and the rows' flag, to the orientation at
		// creation. Portrait shows only Team, P, GD and Pts.
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			setOrentationBoolean=true;
	    	visiblityGoneElement();
	
		} else {
			setOrentationBoolean=false;
	    	visibleElement();
		}
		
	}
		
		
@Override
public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	
}
	
	
	/**
	 * Parses the arguments into the three row lists and the legend, then shows the current table.
	 * Any exception is caught at the end, such as a JSONException for a missing required key like
	 * "teamId" or "pts", or a NullPointerException for absent arguments. In that case loadList is
	 * skipped, the cleared list stays empty, and the row lists hold only the rows parsed so far.
	 */
	private void populateList() {
		try{
		
			// Clearing first means a failed parse leaves an empty table rather than stale rows.
			adapter.clear();
			homeModelArray=new ArrayList<MatchFactStandingsModel>();
			awayModelArray=new ArrayList<MatchFactStandingsModel>();
			overallModelArray=new ArrayList<MatchFactStandingsModel>();
			
            JSONObject jObjType = new JSONObject(getArguments().getString("json_data"));
            // "info" is optional, but when present both homeName and awayName are required.
            if(jObjType.has("info")){
                
                JSONObject jObjectInfo=jObjType.getJSONObject("info");
                HOME_NAME=jObjectInfo.getString("homeName");
                AWAY_NAME=jObjectInfo.getString("awayName");
                
                }

			// Standings sit under preMatch.tables when that key exists, otherwise under a
			// top-level "tables". Either way, the homeStandings, awayStandings and
			// overallStandings arrays are all required.
			if(jObjType.has("preMatch")){
				
				jTableMatchFact=jObjType.getJSONObject("preMatch").getJSONObject("tables");
				
			}else{
				
				jTableMatchFact=jObjType.getJSONObject("tables");
			}
			
			// Every row needs teamId, teamName, r, p, w, d, l, gf, ga, gd and pts. The numbers are
			// read as ints and stored as strings, so a gd of -3 becomes "-3".
			JSONArray jArrayhomeStnd=jTableMatchFact.getJSONArray("homeStandings");
			
			for(int i=0;i<jArrayhomeStnd.length();i++){
				matchFactStandingsModel=new MatchFactStandingsModel();
				JSONObject jobj= jArrayhomeStnd.getJSONObject(i);
				matchFactStandingsModel.setTeamId(jobj.getLong("teamId"));
				matchFactStandingsModel.setTeamName(jobj.getString("teamName"));
				matchFactStandingsModel.setR(String.valueOf(jobj.getInt("r")));
				matchFactStandingsModel.setP(String.valueOf(jobj.getInt("p")));
				matchFactStandingsModel.setW(String.valueOf(jobj.getInt("w")));
				matchFactStandingsModel.setD(String.valueOf(jobj.getInt("d")));
				matchFactStandingsModel.setL(String.valueOf(jobj.getInt("l")));
				matchFactStandingsModel.setGf(String.valueOf(jobj.getInt("gf")));
				matchFactStandingsModel.setGa(String.valueOf(jobj.getInt("ga")));
				matchFactStandingsModel.setGd(String.valueOf(jobj.getInt("gd")));
				matchFactStandingsModel.setPts(String.valueOf(jobj.getInt("pts")));
	            matchFactStandingsModel.setHomeName(HOME_NAME);
	            matchFactStandingsModel.setAwayName(AWAY_NAME);
				dailyStandingsAdapter=new DailyStandingsAdapter(getActivity(),matchFactStandingsModel);
				homeModelArray.add(matchFactStandingsModel);
			}
			
			JSONArray jArrayAwayStnd=jTableMatchFact.getJSONArray("awayStandings");
			
			for(int i=0;i<jArrayAwayStnd.length();i++){
				matchFactStandingsModel=new MatchFactStandingsModel();
				JSONObject jobj= jArrayAwayStnd.getJSONObject(i);
				matchFactStandingsModel.setTeamId(jobj.getLong("teamId"));
				matchFactStandingsModel.setTeamName(jobj.getString("teamName"));
				matchFactStandingsModel.setR(String.valueOf(jobj.getInt("r")));
				matchFactStandingsModel.setP(String.valueOf(jobj.getInt("p")));
				matchFactStandingsModel.setW(String.valueOf(jobj.getInt("w")));
				matchFactStandingsModel.setD(String.valueOf(jobj.getInt("d")));
				matchFactStandingsModel.setL(String.valueOf(jobj.getInt("l")));
				matchFactStandingsModel.setGf(String.valueOf(jobj.getInt("gf")));
				matchFactStandingsModel.setGa(String.valueOf(jobj.getInt("ga")));
				matchFactStandingsModel.setGd(String.valueOf(jobj.getInt("gd")));
				matchFactStandingsModel.setPts(String.valueOf(jobj.getInt("pts")));
				matchFactStandingsModel.setHomeName(HOME_NAME);
	            matchFactStandingsModel.setAwayName(AWAY_NAME);
				dailyStandingsAdapter=new DailyStandingsAdapter(getActivity(),matchFactStandingsModel);
				awayModelArray.add(matchFactStandingsModel);
			}
			
			JSONArray jArrayoverallStnd=jTableMatchFact.getJSONArray("overallStandings");
			
			for(int i=0;i<jArrayoverallStnd.length();i++){
				matchFactStandingsModel=new MatchFactStandingsModel();
				JSONObject jobj= jArrayoverallStnd.getJSONObject(i);
			
				// Only overall rows carry a zone group id, and a missing one becomes 0; home and
				// away rows never set it.
				if(jobj.has("standingsZoneGroupId")){
					matchFactStandingsModel.setStandingsZoneGroupId(jobj.getInt("standingsZoneGroupId"));
				}else{
					matchFactStandingsModel.setStandingsZoneGroupId(0);
				}
				matchFactStandingsModel.setTeamId(jobj.getLong("teamId"));
				matchFactStandingsModel.setTeamName(jobj.getString("teamName"));
				matchFactStandingsModel.setR(String.valueOf(jobj.getInt("r")));
				matchFactStandingsModel.setP(String.valueOf(jobj.getInt("p")));
				matchFactStandingsModel.setW(String.valueOf(jobj.getInt("w")));
				matchFactStandingsModel.setD(String.valueOf(jobj.getInt("d")));
				matchFactStandingsModel.setL(String.valueOf(jobj.getInt("l")));
				matchFactStandingsModel.setGf(String.valueOf(jobj.getInt("gf")));
				matchFactStandingsModel.setGa(String.valueOf(jobj.getInt("ga")));
				matchFactStandingsModel.setGd(String.valueOf(jobj.getInt("gd")));
				matchFactStandingsModel.setPts(String.valueOf(jobj.getInt("pts")));
				matchFactStandingsModel.setHomeName(HOME_NAME);
	            matchFactStandingsModel.setAwayName(AWAY_NAME);
				dailyStandingsAdapter=new DailyStandingsAdapter(getActivity(),matchFactStandingsModel);
				overallModelArray.add(matchFactStandingsModel);
			}
			
			 // The legend is rebuilt only when "standingZones" exists; without it, the footer
			 // keeps what an earlier parse put there. Each zone needs a name and a
			 // standingsZoneGroupId.
			 if(jTableMatchFact.has("standingZones")) {
	   	            	
	   	            	
	   	            	footerAdapter.clear();
	   	            	JSONArray jArraystandingZones=jTableMatchFact.getJSONArray("standingZones");
	   	            	
	   	            	
	   	            	for(int i=0;i<jArraystandingZones.length();i++) {

	   	            		matchFactStandingsModel=new MatchFactStandingsModel();
	   	            		JSONObject jobj= jArraystandingZones.getJSONObject(i);
	   	            		matchFactStandingsModel.setStandingsZoneName(jobj.getString("name"));
	   	            		matchFactStandingsModel.setStandingsZoneGroupId(jobj.getInt("standingsZoneGroupId"));
	   	            		StandingZoneLegend legend = new StandingZoneLegend(getActivity(), matchFactStandingsModel);
	   	            		
	   	            		dailyStandingsAdapter.standingZone(true);
	   	            		
	   	            		footerAdapter.add(legend);

	   	            	   }   	            	
	   	            	 // The rotate hint is added after the zones, so it appears only when the
	   	            	 // legend exists.
	   	            	 footerAdapter.add(new TextListItem("Rotate your device for extended view."));
	   	             }
			 
			 loadList();
				
		}catch(Exception e){
			e.printStackTrace();
		}
		// Placed after the try block, so the loading indicators stop on both success and failure.
		progressBar.setVisibility(View.GONE);
		refreshLayout.setRefreshing(false);
	}
	
	/**
	 * Shows the current table again after parsing. The tab highlight follows tableType here, not a
	 * click.
	 */
	private void loadList() {
	        // The label of the table shown is the marked one, also when the view is built again.
	        setSelectedTab(tableType == CommonUtils.TABLE_TYPE.HOME ? R.id.homeTextView
	        		: tableType == CommonUtils.TABLE_TYPE.AWAY ? R.id.awayTextView : R.id.overAllTextView);
		
		
	        // Each branch writes the same tableType back, so its value does not change here.
	        switch (tableType) {
	        case OVERALL:
	        	getOverAllStanding();
				break;
	        case HOME:
	        	getHomeStanding();
				break;
	        case AWAY:
	        	getAwayStanding();
				break;
				
			default:
				break;
				
			  }
		
		}
	
	

	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	 /**
	  * Shows the home table. It clears the adapter, records HOME in the static tableType, and adds
	  * a label row built from a model holding the column titles. It then adds one row per home
	  * model, each told the current orientation. Unlike the away and overall versions, it also
	  * sets the adapter on the list again and invalidates the list.
	  */
	 public void getHomeStanding() {
		
		
		 adapter.clear();
		 tableType=CommonUtils.TABLE_TYPE.HOME;

			matchFactStandingsModel=new MatchFactStandingsModel();
	        matchFactStandingsModel.setTeamName("Team");
	        matchFactStandingsModel.setP("P");
	        matchFactStandingsModel.setW("W");
	        matchFactStandingsModel.setD("D");
	        matchFactStandingsModel.setL("L");
	        matchFactStandingsModel.setGf("GF");
	        matchFactStandingsModel.setGa("GA");
	        matchFactStandingsModel.setGd("GD");
	        matchFactStandingsModel.setPts("Pts");
	        dailyStandingsAdapter=new DailyStandingsAdapter(getActivity(),matchFactStandingsModel);
	        dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
	        dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
	        adapter.add(dailyStandingsAdapter);
			
			for(int k=0;k<homeModelArray.size();k++){
				dailyStandingsAdapter=new DailyStandingsAdapter(getActivity(),homeModelArray.get(k));
				dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
				adapter.add(dailyStandingsAdapter);
			}
			
			// Any exception here is printed, and the rows already added stay in the adapter.
			try{
			standingsListview.setAdapter(adapter);
			standingsListview.invalidate();
			}catch(Exception e){
				e.printStackTrace();
			}
	        
			  
		}
	 
	 /**
	  * Same steps as getHomeStanding, but for awayModelArray and AWAY, and without setting the
	  * list's adapter again.
	  */
	 public void getAwayStanding() {
			
		 	adapter.clear();
		 	tableType=CommonUtils.TABLE_TYPE.AWAY;
			matchFactStandingsModel=new MatchFactStandingsModel();
	        matchFactStandingsModel.setTeamName("Team");
	        matchFactStandingsModel.setP("P");
	        matchFactStandingsModel.setW("W");
	        matchFactStandingsModel.setD("D");
	        matchFactStandingsModel.setL("L");
	        matchFactStandingsModel.setGf("GF");
	        matchFactStandingsModel.setGa("GA");
	        matchFactStandingsModel.setGd("GD");
	        matchFactStandingsModel.setPts("Pts");
	        dailyStandingsAdapter=new DailyStandingsAdapter(getActivity(),matchFactStandingsModel);
	        dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
	        dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
	        adapter.add(dailyStandingsAdapter);
			for(int k=0;k<awayModelArray.size();k++){
				dailyStandingsAdapter=new DailyStandingsAdapter(getActivity(),awayModelArray.get(k));
				dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
				adapter.add(dailyStandingsAdapter);
			}
			
	        
			  
		}
	 
	 
	 /**
	  * Same steps, for overallModelArray and OVERALL, which is the table shown by default.
	  */
	 public void getOverAllStanding() {
		 adapter.clear();
		 tableType=CommonUtils.TABLE_TYPE.OVERALL;
		 matchFactStandingsModel=new MatchFactStandingsModel();
         matchFactStandingsModel.setTeamName("Team");
         matchFactStandingsModel.setP("P");
         matchFactStandingsModel.setW("W");
         matchFactStandingsModel.setD("D");
         matchFactStandingsModel.setL("L");
         matchFactStandingsModel.setGf("GF");
         matchFactStandingsModel.setGa("GA");
         matchFactStandingsModel.setGd("GD");
         matchFactStandingsModel.setPts("Pts");
         dailyStandingsAdapter=new DailyStandingsAdapter(getActivity(),matchFactStandingsModel);
         // Each table marks its label row as HEADER_ITEM, so it cannot be tapped.
         dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
         dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
         adapter.add(dailyStandingsAdapter);
		 for(int k=0;k<overallModelArray.size();k++){
			 dailyStandingsAdapter=new DailyStandingsAdapter(getActivity(),overallModelArray.get(k));
			 dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
			 adapter.add(dailyStandingsAdapter);
		 }
		    
			  
		}
	 

	/**
	 * Reached when the activity handles the rotation itself instead of being recreated. Landscape
	 * shows all columns and portrait the reduced set. Any other orientation value leaves the flag
	 * and the header as they were, but the rows are still refreshed.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
			setOrentationBoolean=false;
			visibleElement();
	    } else if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
	    	setOrentationBoolean=true;
	    	visiblityGoneElement();
	    } 	
		// Rows already in the adapter are updated in place rather than rebuilt, so the current
		// table stays on screen.
		invalidateAdapter(setOrentationBoolean);
	    // Jumps back to the top, where the in-list label row is visible and onScroll hides the
	    // pinned header.
	    standingsListview.setSelection(0);
		
	}


	
	//Passes the orientation flag to every standings row and refreshes the list
	
	private void invalidateAdapter(boolean setOrientation) {
		// This includes the label row at index 0, which is also a DailyStandingsAdapter. An item
		// of another type fails the cast and is skipped by the empty catch.
		for(int i=0;i<adapter.getCount(); i++){
			try{
			DailyStandingsAdapter listAdapter=(DailyStandingsAdapter) adapter.getItem(i);
			listAdapter.getValueFromScreenOrientation(setOrientation);
			}catch(Exception e){}
			
		}
		// A single notify after the loop redraws every row with the new column set.
		adapter.notifyDataSetChanged();
	}
	/**
	 * Portrait layout of the pinned header. It keeps Team, P, GD and Pts and hides W, D, L, GF and
	 * GA with GONE, so the hidden columns take no space.
	 */
	public void visiblityGoneElement()
	{
		    	
		  ((TextView)tableHeaderView.findViewById(R.id.teamTextView)).setVisibility(View.VISIBLE);
	      ((TextView)tableHeaderView.findViewById(R.id.eightextView)).setVisibility(View.VISIBLE);
	      ((TextView)tableHeaderView.findViewById(R.id.sevenTextView)).setVisibility(View.GONE);
	      ((TextView)tableHeaderView.findViewById(R.id.sixTextView)).setVisibility(View.GONE);
	      ((TextView)tableHeaderView.findViewById(R.id.fiveTextView)).setVisibility(View.GONE);
	      ((TextView)tableHeaderView.findViewById(R.id.fourTextView)).setVisibility(View.GONE);
	      ((TextView)tableHeaderView.findViewById(R.id.thirdTextView)).setVisibility(View.GONE);
	      ((TextView)tableHeaderView.findViewById(R.id.secondDTextView)).setVisibility(View.VISIBLE);
	      ((TextView)tableHeaderView.findViewById(R.id.firstTTextView)).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Landscape layout of the pinned header, with all nine columns visible.
	 */
	public void visibleElement()
	{
	     ((TextView)tableHeaderView.findViewById(R.id.teamTextView)).setVisibility(View.VISIBLE);
	     ((TextView)tableHeaderView.findViewById(R.id.eightextView)).setVisibility(View.VISIBLE);
	     ((TextView)tableHeaderView.findViewById(R.id.sevenTextView)).setVisibility(View.VISIBLE);
	     ((TextView)tableHeaderView.findViewById(R.id.sixTextView)).setVisibility(View.VISIBLE);
	     ((TextView)tableHeaderView.findViewById(R.id.fiveTextView)).setVisibility(View.VISIBLE);
	     ((TextView)tableHeaderView.findViewById(R.id.fourTextView)).setVisibility(View.VISIBLE);
	     ((TextView)tableHeaderView.findViewById(R.id.thirdTextView)).setVisibility(View.VISIBLE);
	     ((TextView)tableHeaderView.findViewById(R.id.secondDTextView)).setVisibility(View.VISIBLE);
	     ((TextView)tableHeaderView.findViewById(R.id.firstTTextView)).setVisibility(View.VISIBLE);
	    
	}
	
	/**
	 * Only the three tab labels register this listener. The highlight is set first, then the
	 * matching table is rebuilt, which also updates tableType.
	 */
	@Override
	public void onClick(View v) {
		setSelectedTab(v.getId());
        
		switch(v.getId()){
		
		case R.id.homeTextView:
			 
			 getHomeStanding();
			 break;
			 
		case R.id.awayTextView:
			 
			 getAwayStanding();
			 break;
			 
		case R.id.overAllTextView:
			getOverAllStanding();
			break;
				
			}
	   	   	  	   	
	}
	
	/**
	 * Turns the label whose id matches white and the other two black. An id that matches none
	 * leaves all three black.
	 */
	private void setSelectedTab(int id) {
		TextView[] tView = new TextView[] {overAllTextView, homeTextView, awayTextView};
		for (int i = 0; i < tView.length; i++) {
			
			if (tView[i].getId() == id) {
				tView[i].setTextColor(Color.WHITE);
				
			} else {
				tView[i].setTextColor(Color.BLACK);
			}
		}
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {


	
	}
	
	
	/**
	 * Shows the pinned column header only once the in-list label row has scrolled away. List
	 * position 0 is the tab header and position 1 the label row. While firstVisibleItem is 0 or 1,
	 * the label row is at least partly on screen and the pinned copy stays hidden; at 2 it
	 * appears.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	
		// With an empty list nothing changes, and the pinned header keeps its last visibility.
		if (totalItemCount > 0) {
			        try{
			            if (firstVisibleItem <= 1) {
			            	tableHeaderView.setVisibility(View.GONE);
			            } else {
			            	tableHeaderView.setVisibility(View.VISIBLE);
			            }
			        }catch (Exception e) {
						e.printStackTrace();
					}
	     
	      }
	}

	/**
	 * Opens the tapped team's page through the host activity, under the tag "match_detail".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		// Subtracts 1 for the tab header at position 0. Tapping the first team row gives position
		// 2, which is adapter index 1, because index 0 is the label row.
		DailyStandingsAdapter dailyStandingsAdapter = (DailyStandingsAdapter) adapter.getItem(position-1);
		Bundle args=new Bundle();
		// TeamFragment receives the team name as "title" and the team id as "team_id".
		args.putString("title", dailyStandingsAdapter.getMatchFactStandingsModel().getTeamName());
		args.putLong("team_id", dailyStandingsAdapter.getMatchFactStandingsModel().getTeamId());
		TeamFragment team=new TeamFragment();
		team.setArguments(args);
		fragmentChange.onFragmentChange(team, "match_detail");
     }
	
		
}
