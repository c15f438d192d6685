/*
 * Shows one team's fixtures as a list of rows, built from the team JSON passed in the fragment
 * arguments under "json_data". populateData turns each fixture into an item row, puts a header row
 * before it when it has a tournament name or starts a new day, then selects the header above the
 * last fixture, in array order, whose start time has passed. Tapping a row gives a new detail
 * fragment to the host activity through OnFragmentChangeListener. When enabled before the view is
 * built, onScroll keeps a pinned header's title in step with the nearest header row at or above
 * the top visible row.
 */
package com.ixvoro.fragments.topteamstatistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.PlayerMatchHeader;
import com.ixvoro.adapters.helpers.TeamFixturesHeader;
import com.ixvoro.adapters.helpers.TeamFixturesItem;
import com.ixvoro.fragments.livescores.MatchDetailFragment;
import com.ixvoro.fragments.matchfacts.DailyMatchFactsTabs;
import com.ixvoro.interfaces.Items;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.models.PlayerlatestMatchesModel;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.CommonUtils.ROW_TYPE;
import com.ixvoro.utils.JSONUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamFixtures extends Fragment implements OnScrollListener {
	
	OnFragmentChangeListener fragmentChanger;
	ItemsAdapter adapter;
	ListView teamFixturesList;
	PlayerMatchHeader header;
	TeamFixturesItem teamFixtures;
	PlayerlatestMatchesModel model;
	Date recentDate;
	boolean indexFound = false;
	int currentFirstItem = 0;
	String team;
	ProgressBar progressBar;
	ImageView regionFlag;
	TextView staticHeaderTitle,isDetailedStaticTitle;
	View staticHeader;
	
	Items item;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_daily_score, container, false);
		adapter = new ItemsAdapter(getActivity());
		teamFixturesList = (ListView) view.findViewById(R.id.scoreListView);
		staticHeader = view.findViewById(R.id.static_header);
		regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
		staticHeaderTitle = (TextView) staticHeader.findViewById(R.id.autoResizeTextView);
		isDetailedStaticTitle = (TextView)staticHeader.findViewById(R.id.detailsTextview);
		regionFlag.setVisibility(View.GONE);
		
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		
		// The flag is read only here, so setStaticHeaderEnabled must be called before the view is
		// created to have any effect; when it is off, onScroll never runs and the pinned header is
		// never shown, hidden or retitled.
		if(enableStaticHeader)
		 teamFixturesList.setOnScrollListener(this);
		
		teamFixturesList.setAdapter(adapter);
		teamFixturesList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TeamFixturesItem teamFixture = (TeamFixturesItem) adapter.getItem(position);	
				// Status 6 opens the match detail screen titled with the score, for example "Home
				// 2 : 1 Away"; any other status opens the match facts tabs titled "Home vs Away".
				// Both pass the fixture id as match_id.
				switch (teamFixture.getItem().getStatus()) {
				case 6:
					MatchDetailFragment matchDetail = new MatchDetailFragment();
					Bundle bundle = new Bundle();
					String title = teamFixture.getItem().getHomeName()+" "+teamFixture.getItem().
							getHomeScore()+" : "+teamFixture.getItem().getAwayScore()+" "+teamFixture.getItem().getAwayName();
					bundle.putString("title", title);
					bundle.putLong("match_id", teamFixture.getItem().getId());
					matchDetail.setArguments(bundle);
					fragmentChanger.onFragmentChange(matchDetail,"match_detail");
					break;

				default:
					DailyMatchFactsTabs dailyMatchFactsTabs = new DailyMatchFactsTabs();			
					Bundle bundle1 = new Bundle();
					bundle1.putString("title",
							teamFixture.getItem().getHomeName() + " vs " + teamFixture.getItem().getAwayName());
					bundle1.putLong("match_id", teamFixture.getItem().getId());
					dailyMatchFactsTabs.setArguments(bundle1);
					fragmentChanger.onFragmentChange(dailyMatchFactsTabs, "Daily Match Facts");
					break;
				}
			}

		});
		
		populateData();
		
		return view;
	}
	
	boolean enableStaticHeader=true;
	/**
	 * Only takes effect when called before onCreateView, the one place the flag is read.
	 */
	public void setStaticHeaderEnabled(boolean enable){
		enableStaticHeader= enable;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement OnFragmentChangeListener or this cast throws
		// ClassCastException; row taps depend on it.
		fragmentChanger = (OnFragmentChangeListener) activity;
		super.onAttach(activity);
	}
	
	public void populateData(){
		
		try {
			// A missing key, bad JSON or a missing required field throws into the catch below,
			// leaving in the adapter whatever rows were added before the failure and skipping the
			// selection.
			String teamString = getArguments().getString("json_data");
			JSONObject jObj = new JSONObject(teamString);
			team = jObj.getString("name");
			String recentTitleDate ="";
			JSONArray jArr = jObj.getJSONArray("fixtures");
			int scrollerIndex=0;
			for(int i=0;i<jArr.length();i++){
				JSONObject jArrObj = jArr.getJSONObject(i);
				 model= new PlayerlatestMatchesModel();
				model.setId(jArrObj.getInt("id"));
				model.setRegionCode(jArrObj.getString("regionCode"));
				model.setTournamentName(JSONUtils.getStringFromJSON(jArrObj, "tournamentName"));
				model.setStartTimeUtc(jArrObj.getString("startTimeUtc"));
				model.setStatus(jArrObj.getInt("status"));
				model.setElapsed(jArrObj.getString("elapsed"));
				// Only the scores are read when present; the other fields read with getString or
				// getInt are required and throw JSONException when absent.
				if(jArrObj.has("homeScore"))
				model.setHomeScore(jArrObj.getString("homeScore"));
				if(jArrObj.has("awayScore"))
				model.setAwayScore(jArrObj.getString("awayScore"));
				model.setHomeId(jArrObj.getInt("homeId"));
				model.setHomeName(jArrObj.getString("homeName"));
				model.setHomeRedCards(jArrObj.getInt("homeRedCards"));
				model.setAwayId(jArrObj.getInt("awayId"));
				model.setAwayName(jArrObj.getString("awayName"));
				model.setAwayRedCards(jArrObj.getInt("awayRedCards"));
				model.setAggregateWinnerField(jArrObj.getInt("aggregateWinnerField"));
				
				teamFixtures= new TeamFixturesItem(getActivity(),model);
				teamFixtures.teamValue(team);
				String convertedDate = CommonUtils.convertDateDay(jArrObj.getString("startTimeUtc"));
				
				// A header goes in when the fixture has a tournament name, or, lacking one, when
				// its day differs from the day of the last date header; only that date case moves
				// recentTitleDate. Example: two fixtures without a name on the same day share one
				// header, while two named ones get one each.
				if(!convertedDate.equalsIgnoreCase(CommonUtils.convertDateDay(recentTitleDate)) 
						&& TextUtils.isEmpty(
						JSONUtils.getStringFromJSON(jArrObj, "tournamentName"))){
					recentTitleDate=jArrObj.getString("startTimeUtc");
					//Add header
					TeamFixturesHeader header = new TeamFixturesHeader(getActivity(), model);
					header.setRowType(ROW_TYPE.HEADER_ITEM);
					adapter.add(header);
				}else if(!TextUtils.isEmpty(
							JSONUtils.getStringFromJSON(jArrObj, "tournamentName"))){
							//Add header
							TeamFixturesHeader header = new TeamFixturesHeader(getActivity(), model);
							header.setRowType(ROW_TYPE.HEADER_ITEM);
							adapter.add(header);
				}
				// getCount() is taken before the item is added, so it is the position the item is
				// about to get; each fixture that started before now overwrites it, so the last
				// such one in array order wins.
				if(CommonUtils.getCurrentDate().after(CommonUtils.
						getConvertedDate(jArrObj.getString("startTimeUtc")))){
					scrollerIndex=adapter.getCount();
				}
				adapter.add(teamFixtures);
			}
			// Walks back to the nearest header at or above that fixture, stopping before position
			// 0. Example: rows header0, past1, header2, past3, header4, future5 give scrollerIndex
			// 3; i=3 is not a header, i=2 is, so row 2 is selected. With no header found, the
			// fixture row itself stays selected.
			for(int i=scrollerIndex;i>0;i--){
				try{
				if (adapter.getItem(i).getViewType() == ROW_TYPE.HEADER_ITEM ) {
					scrollerIndex=i;
					break;
				}
				}catch(Exception e){
				e.printStackTrace();
				}
			}
			teamFixturesList.setSelection(scrollerIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Hidden on success and failure alike, since the catch above swallows every exception.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		
	}

	boolean enable ;
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Nothing runs for an empty list, including the check for being scrolled to the top.
		if(totalItemCount >0){
			try{
				try{
					item=adapter.getItem(firstVisibleItem);
				}catch(java.lang.IndexOutOfBoundsException e){
					// On an out-of-range position the adapter is read back from the list and the
					// lookup tried once more; a second failure lands in the outer catch.
					adapter = (ItemsAdapter) teamFixturesList.getAdapter();
					item=adapter.getItem(firstVisibleItem);	
				}
				// The pinned header is hidden only while row 0 is the top visible row.
				if(firstVisibleItem==0){
					staticHeader.setVisibility(View.GONE);
				}else{
					staticHeader.setVisibility(View.VISIBLE);
					
				}
				// Whenever the top row changes, the title comes from the nearest header at or above
				// it, so a fast fling past a header still shows the right one.
				if(firstVisibleItem != currentFirstItem){
					for(int i=firstVisibleItem;i>=0;i--) {
						 
						if (adapter.getItem(i).getViewType() == ROW_TYPE.HEADER_ITEM ) { 
							
							staticHeaderTitle.setText(adapter.getItem(i).getTitle());
							Log.i("Title", adapter.getItem(i).getTitle());
							
							break;
						}
					}
				}else{
					// Same top row as last time: the title is refreshed only when that row is a
					// header, otherwise it is left as it was.
					if (item.getViewType() == ROW_TYPE.HEADER_ITEM) {
						
						staticHeaderTitle.setText(item.getTitle());
						Log.i("TitleItem", item.getTitle());
						
					}
					
				}
			// Saved so the next callback can tell whether the top row changed.
			currentFirstItem = firstVisibleItem;
				
				
				
			}catch(Exception e){
				e.printStackTrace();
			}
			
		// enable is true only when row 0 is the first visible row and its top edge sits exactly at
		// the list's top, so a partly scrolled row 0 gives false; with no child views the flag
		// keeps its last value.
		if(teamFixturesList!=null && teamFixturesList.getChildCount()>0){
		    //check if the first item of the list is visible
		    boolean firstItemVisible = teamFixturesList.getFirstVisiblePosition() == 0;
		    //check if the top of the first item is visible
		    boolean topOfFirstItemVisible = teamFixturesList.getChildAt(0).getTop() == 0;
		    //remember whether the list is scrolled to the very top
		    enable = firstItemVisible && topOfFirstItemVisible;
		}
		}
		
		
	}


}
