/*
 * Builds a pre-match summary screen for one match from a JSON string passed in the fragment
 * arguments under "json_data". onCreateView binds the views, hides every optional section and
 * attaches the list adapters, then calls populateWebService. That method parses the "info" block
 * and the optional "preMatch"/"summary" sub-blocks, fills the adapters and shows only the sections
 * whose data was present. It ends with setTextInTextViews, which first runs
 * calculatePriviousMetting so the meeting percentages held in fields are ready before the labels
 * are written. Tapping the home or away team block opens a TeamFragment through the host activity.
 */
package com.ixvoro.fragments.matchfacts;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvoro.R;
import com.ixvoro.adapters.DailyMatchFactSummaryAdapter;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.TeamStatsListItems;
import com.ixvoro.customviews.CustomListView;
import com.ixvoro.customviews.SlidingTabLayout;
import com.ixvoro.fragments.topteamstatistics.TeamFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.DailyMatchFactSummary;
import com.ixvoro.models.TeamStatsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment handles clicks on the two team blocks itself, and onClick relies on
 * dailyMatchFactSummary having been filled by populateWebService.
 */
public class SummaryFragment extends Fragment implements View.OnClickListener {

	CallAddr webService;
	
	String jsonResultStr;
	
	/**
	 * These parsed objects are fields rather than locals because the facts, head-to-head and
	 * characters sections read summaryjsonobj after the first parsing block; each stays null when
	 * its key is absent, and those sections check for that.
	 */
	JSONObject preMatchjsonobj;
	JSONObject previousMeetingsjsonobj;
	JSONObject summaryjsonobj;
	
	ViewPager pager;
	SlidingTabLayout mSlidingTabLayout;
	
	/**
	 * Model filled from the "info" block and the previous-meeting counts; setTextInTextViews,
	 * calculatePriviousMetting and onClick all read it.
	 */
	DailyMatchFactSummary dailyMatchFactSummary;
	/**
	 * Holds the most recently built list row; it is reassigned for every row, so each adapter
	 * entry is its own instance.
	 */
	TeamStatsListItems teamStatsListItems;
	
	CustomListView tablesListView;
	CustomListView streaksListView;
	CustomListView factSummaryListView;
	CustomListView teamCharacterList;
	
	TextView reginNmaeOrTurnamentNmaeTextView;
	
	TextView previewHomeTextView;
	TextView previewDateTextview;
	TextView previewAwayTextView;
	TextView homeTextView;
	TextView homePreviewTextView;
	TextView drawTextView;
	TextView drawPreviewTextView;
	TextView awayTextView;
	TextView awayPreviewTextView;
	
	TextView factsSummary;
	LinearLayout homeTeam;
	LinearLayout awayTeam;
	
	LinearLayout linearLayout;
	
	RelativeLayout relativeMetting,h2hStatsHeader;
	RelativeLayout streaksHeader, tablesHeader;
	
	ProgressBar progressBar;
	Loader loader;
	
	OnFragmentChangeListener fragmentChange;
	
	CustomListView headtoHeadStatisticsListView;
	ItemsAdapter headToHeadlistAdapter;
	RelativeLayout matchFactHeader,teamCharacterHeader;
	
	DailyMatchFactSummaryAdapter dailyMatchFactSummaryAdapter;
	
	ImageView homeImageView;
	ImageView awayImageView;
	
	/**
	 * Each ItemsAdapter backs one CustomListView: tables, streaks and team characters, while
	 * headToHeadlistAdapter backs the head-to-head list.
	 */
	ItemsAdapter listAdapter,streakslistAdapter,teamCharacterAdapter;
	/**
	 * Raw "startTimeUtc" value, converted twice with different output patterns: once for the title
	 * and once for the preview time.
	 */
	String dateCommingFromServer;
	
	Date dateCommingServer;
	
	WebServiceApis apis;
	
	long matchId;
	
	AdView adView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_summary, container, false);
		
		
		// getArguments() must be non-null and carry "match_id"; populateWebService reads
		// "json_data" from the same bundle.
		matchId = getArguments().getLong("match_id");
		
		loader = new Loader(getActivity());
		loader.setStubId(R.drawable.demo_badge);
		apis = new WebServiceApis(getActivity());
		//Initilize all variables
		reginNmaeOrTurnamentNmaeTextView = (TextView) view.findViewById(R.id.tournamentTitle);
		homeTeam = (LinearLayout) view.findViewById(R.id.homeTeam);
		awayTeam = (LinearLayout) view.findViewById(R.id.awayTeam);
		previewHomeTextView = (TextView) view.findViewById(R.id.previewHomeTextView);
		previewDateTextview = (TextView) view.findViewById(R.id.previewDateTextview);
		previewAwayTextView = (TextView) view.findViewById(R.id.previewAwayTextView);
		homeTextView = (TextView) view.findViewById(R.id.homeTextView);
		homePreviewTextView = (TextView) view.findViewById(R.id.homePreviewTextView);
		drawTextView = (TextView) view.findViewById(R.id.drawTextView);
		drawPreviewTextView = (TextView) view.findViewById(R.id.drawPreviewTextView);
		awayTextView = (TextView) view.findViewById(R.id.awayTextView);
		awayPreviewTextView = (TextView) view.findViewById(R.id.awayPreviewTextView);
		factSummaryListView = (CustomListView) view.findViewById(R.id.factSummaryListView);
		tablesListView = (CustomListView) view.findViewById(R.id.tablesListView);
		streaksListView = (CustomListView) view.findViewById(R.id.streaksListView);
		teamCharacterList = (CustomListView) view.findViewById(R.id.team_character_list);
		headtoHeadStatisticsListView = (CustomListView) view.findViewById(R.id.headtoHeadStatisticsListView);
		homeImageView = (ImageView) view.findViewById(R.id.homeImageView);
		awayImageView = (ImageView) view.findViewById(R.id.awayImageView);
		
		relativeMetting = (RelativeLayout) view.findViewById(R.id.relativeMetting);
		tablesHeader = (RelativeLayout) view.findViewById(R.id.tablesHeader);
		h2hStatsHeader = (RelativeLayout) view.findViewById(R.id.h2hStatsHeader);
		teamCharacterHeader = (RelativeLayout) view.findViewById(R.id.team_characters_header);
		matchFactHeader = (RelativeLayout) view.findViewById(R.id.matchFactHeader);
		streaksHeader = (RelativeLayout) view.findViewById(R.id.streaksHeader);
		
		linearLayout = (LinearLayout) view.findViewById(R.id.preview_meetings);
		
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		
		adView = (AdView) view.findViewById(R.id.adView);

    	// The progress bar stays until setTextInTextViews succeeds; badges and optional sections
    	// start hidden and are shown only when their data parses.
    	progressBar.setVisibility(View.VISIBLE);
		
		homeImageView.setVisibility(View.GONE);
		awayImageView.setVisibility(View.GONE);
		
		relativeMetting.setVisibility(View.GONE);
		matchFactHeader.setVisibility(View.GONE);
		
		tablesHeader.setVisibility(View.GONE);
		h2hStatsHeader.setVisibility(View.GONE);
		linearLayout.setVisibility(View.GONE);
		teamCharacterHeader.setVisibility(View.GONE);
		
		
		//Team tab Open click
		homeTeam.setOnClickListener(this);
		awayTeam.setOnClickListener(this);

		// The adapters must exist before populateWebService runs, because it clears and fills
		// them.
		listAdapter = new ItemsAdapter(getActivity());
		streakslistAdapter = new ItemsAdapter(getActivity());
		headToHeadlistAdapter = new ItemsAdapter(getActivity());
		teamCharacterAdapter = new ItemsAdapter(getActivity());
		dailyMatchFactSummaryAdapter = new DailyMatchFactSummaryAdapter(getActivity());

		tablesListView.setAdapter(listAdapter);
		streaksListView.setAdapter(streakslistAdapter);
		teamCharacterList.setAdapter(teamCharacterAdapter);
		
		factSummaryListView.setAdapter(dailyMatchFactSummaryAdapter);
		headtoHeadStatisticsListView.setAdapter(headToHeadlistAdapter);
		
		// populateWebService has already issued the ad request by the time loadAds attaches the
		// listener.
		populateWebService();
		loadAds();
		return view;
	}
	
	/**
	 * Reveals the ad view when an ad finishes loading; the request itself is sent at the end of
	 * populateWebService.
	 */
	public void loadAds(){
		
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
	}

	/**
	 * The previous-meetings, head-to-head and characters blocks each have their own catch, so a
	 * bad key there stops only that section. A failure while reading "info" or in the facts loop
	 * falls to the outer catch and skips everything after it, yet setTextInTextViews and the ad
	 * request still run.
	 */
	public void populateWebService(){
		try {

			// Empties the tables, streaks and head-to-head lists before rows are added below.
			listAdapter.clear();
			streakslistAdapter.clear();
			headToHeadlistAdapter.clear();
			
			String jsonData = getArguments().getString("json_data");
			TeamStatsModel teamStatsModel = new TeamStatsModel();
			dailyMatchFactSummary = new DailyMatchFactSummary();

			JSONObject jsonobj = new JSONObject(jsonData);

			// Every "info" key is read with a throwing getter, so a missing key jumps to the outer
			// catch and no section after it is filled.
			JSONObject infojsonobj = jsonobj.getJSONObject("info");

			dailyMatchFactSummary.setTournamentName(infojsonobj.getString("tournamentName"));
			dailyMatchFactSummary.setRegionCode(infojsonobj.getString("regionCode"));
			dailyMatchFactSummary.setRegionName(infojsonobj.getString("regionName"));
			dailyMatchFactSummary.setStageId(infojsonobj.getLong("stageId"));
			dailyMatchFactSummary.setHomeId(infojsonobj.getLong("homeId"));
			dailyMatchFactSummary.setAwayId(infojsonobj.getLong("awayId"));
			dailyMatchFactSummary.setHomeName(infojsonobj.getString("homeName"));
			dailyMatchFactSummary.setAwayName(infojsonobj.getString("awayName"));
			dailyMatchFactSummary.setStatus(infojsonobj.getInt("status"));
			dailyMatchFactSummary.setPeriod(infojsonobj.getInt("period"));
			dailyMatchFactSummary.setElapsed(infojsonobj.getString("elapsed"));
			dailyMatchFactSummary.setPeriodResults(infojsonobj.getString("periodResults"));
			dailyMatchFactSummary.setAggregateWinnerField(infojsonobj.getInt("aggregateWinnerField"));
			dateCommingFromServer = infojsonobj.getString("startTimeUtc");
			
			// The output pattern quotes " - " literals, giving " - ", a weekday abbreviation,
			// day/month/two-digit year, " - ", then hours:minutes. The result is appended directly
			// after the tournament name in the title.
			String finaldate = CommonUtils.convertUTCtoLocalTime(dateCommingFromServer, "yyyy-MM-dd'T'HH:mm:ss", "' - 'EE dd/MM/yy' - 'HH:mm");
			dailyMatchFactSummary.setStartTimeUtc(finaldate);
			
			dailyMatchFactSummary.setDetailed(infojsonobj.getBoolean("isDetailed"));
			
			// Badges are requested by team id; their image views stay hidden until
			// setTextInTextViews makes them visible.
			loader.displayImage(apis.getTeamBadge(infojsonobj.getLong("homeId")),homeImageView);
			loader.displayImage(apis.getTeamBadge(infojsonobj.getLong("awayId")),awayImageView);
			
			try {

				//Working with Preview Meeting
				if(jsonobj.has("preMatch"))
				{
					preMatchjsonobj = jsonobj.getJSONObject("preMatch");
				}
				
				// Each level is checked with has(), so a missing "preMatch" or "summary" leaves
				// summaryjsonobj null and every optional section hidden.
				if(preMatchjsonobj != null && preMatchjsonobj.has("summary"))
				{
					summaryjsonobj = preMatchjsonobj.getJSONObject("summary");
				}

				// Set Values of Preview meeting
				if(summaryjsonobj != null && summaryjsonobj.has("previousMeetings")) // JSONObject
				{
					previousMeetingsjsonobj = summaryjsonobj.getJSONObject("previousMeetings");
					// These counts are read back by calculatePriviousMetting to build the
					// Home/Draw/Away percentage labels.
					dailyMatchFactSummary.setPreviousMeetingHome(previousMeetingsjsonobj.getInt("home")); // Integer
					dailyMatchFactSummary.setPreviousMeetingDraw(previousMeetingsjsonobj.getInt("draw")); //Integer
					dailyMatchFactSummary.setPreviousMeetingAway(previousMeetingsjsonobj.getInt("away")); //Integer
					
					linearLayout.setVisibility(View.VISIBLE);
					relativeMetting.setVisibility(View.VISIBLE);
					
					// Tables are parsed only inside the previous-meetings branch, because the
					// streak rows use the meeting total as their scale.
					if(summaryjsonobj.has("tables"))// JSONObject
					{
						// Sum of head-to-head results, used as the bar scale for the three streak
						// rows; for example, 5 home wins, 2 draws and 3 away wins give 10.
						int totalMeetingPlayed = previousMeetingsjsonobj.getInt("home")+previousMeetingsjsonobj.getInt("draw")+previousMeetingsjsonobj.getInt("away");
						tablesHeader.setVisibility(View.VISIBLE);
						
						// Filling data in the tabls listview.
						JSONObject previousTablesjsonobj = summaryjsonobj.getJSONObject("tables");
						
						// Implement ListView Team Stat here for Table 
						teamStatsModel = new TeamStatsModel();
						// The Standing and Form rows compare ranks against the league size, for
						// example ranks 3 and 12 with a teamCount of 20. Both rows set
						// setPositionText and valueForSummary.
						teamStatsModel.setHomeValue(previousTablesjsonobj.getDouble("homeStandingRank"));
						teamStatsModel.setAwayValue(previousTablesjsonobj.getDouble("awayStandingRank"));
						teamStatsModel.setTotalValue(previousTablesjsonobj.getInt("teamCount"));
						teamStatsModel.setTitle("Standing");
						teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
						teamStatsListItems.setPositionText(true);
						teamStatsListItems.valueForSummary(true);
						listAdapter.add(teamStatsListItems);

						teamStatsModel = new TeamStatsModel();
						teamStatsModel.setHomeValue(previousTablesjsonobj.getDouble("homeFormRank"));
						teamStatsModel.setAwayValue(previousTablesjsonobj.getDouble("awayFormRank"));
						teamStatsModel.setTotalValue(previousTablesjsonobj.getInt("teamCount"));
						teamStatsModel.setTitle("Form");
						teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
						teamStatsListItems.setPositionText(true);
						teamStatsListItems.valueForSummary(true);
						listAdapter.add(teamStatsListItems);

						// Implement ListView Team Stat here for Streaks
						teamStatsModel = new TeamStatsModel();
						teamStatsModel.setHomeValue(previousTablesjsonobj.getDouble("homeWD"));
						teamStatsModel.setAwayValue(previousTablesjsonobj.getDouble("awayWD"));
						teamStatsModel.setTotalValue(totalMeetingPlayed);
						teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
						teamStatsModel.setTitle("Unbeaten");
						// Streak rows use totalMeetingPlayed as their scale, and only the Winless
						// row calls valueForSummary(true).
						streakslistAdapter.add(teamStatsListItems);

						teamStatsModel = new TeamStatsModel();
						teamStatsModel.setHomeValue(previousTablesjsonobj.getDouble("homeW"));
						teamStatsModel.setAwayValue(previousTablesjsonobj.getDouble("awayW"));
						teamStatsModel.setTotalValue(totalMeetingPlayed);
						teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
						teamStatsModel.setTitle("Winning");
						streakslistAdapter.add(teamStatsListItems);

						teamStatsModel = new TeamStatsModel();
						teamStatsModel.setHomeValue(previousTablesjsonobj.getDouble("homeDL"));
						teamStatsModel.setAwayValue(previousTablesjsonobj.getDouble("awayDL"));
						teamStatsModel.setTotalValue(totalMeetingPlayed);
						teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
						teamStatsListItems.valueForSummary(true);
						teamStatsModel.setTitle("Winless");
						streakslistAdapter.add(teamStatsListItems);

					}else {

						tablesHeader.setVisibility(View.GONE);
						streaksHeader.setVisibility(View.GONE);
						
					}
				}else {

					tablesHeader.setVisibility(View.GONE);
					streaksHeader.setVisibility(View.GONE);
					
				}
				
			} catch (Exception ex) {
				// Later sections still run after this catch; they read summaryjsonobj, which is
				// assigned before any row is parsed.
				ex.printStackTrace();
			}

			//Match Facts
			if(summaryjsonobj != null && summaryjsonobj.has("facts"))
			{
				
				// The header is shown on the first fact only, so an empty array leaves it hidden.
				boolean first = false;
				
				JSONArray factsJsonArray = summaryjsonobj.getJSONArray("facts");
				
				for (int i = 0; i < factsJsonArray.length(); i++) {
					
					if(!first){
						
						
						matchFactHeader.setVisibility(View.VISIBLE);
						first = true;
					}
					
					// Each fact passes through the model, which keeps only the latest one, while
					// the adapter receives every fact in order.
					dailyMatchFactSummary.setFactsSummary(factsJsonArray.getString(i));
					String summary = dailyMatchFactSummary.getFactsSummary();
					dailyMatchFactSummaryAdapter.add(summary);
				}
			}
			
			//H2hStatssis
			try {
				if(summaryjsonobj != null && summaryjsonobj.has("h2HStats"))
				{
					// The header is made visible before the nested objects are read, so a missing
					// "home" or "away" leaves it shown with no rows.
					h2hStatsHeader.setVisibility(View.VISIBLE);
					JSONObject h2HStatsJsonobj = summaryjsonobj.getJSONObject("h2HStats");
					JSONObject homeJsonobj = h2HStatsJsonobj.getJSONObject("home");
					JSONObject awayJsonobj = h2HStatsJsonobj.getJSONObject("away");

					// Filling data in the h2hList.				
					// Implement ListView Team Stat here
					teamStatsModel = new TeamStatsModel();
					// Fixed scales apply here: the rating is out of 10, and possession and pass
					// accuracy are out of 100.
					teamStatsModel.setHomeValue(homeJsonobj.getDouble("ratings"));
					teamStatsModel.setAwayValue(awayJsonobj.getDouble("ratings"));
					teamStatsModel.setTotalValue(10);
					teamStatsModel.setTitle("IxvoRo Rating");
					teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
					headToHeadlistAdapter.add(teamStatsListItems);

					teamStatsModel = new TeamStatsModel();
					teamStatsModel.setHomeValue(homeJsonobj.getDouble("possession"));
					teamStatsModel.setAwayValue(awayJsonobj.getDouble("possession"));
					teamStatsModel.setTotalValue(100);
					teamStatsModel.setTitle("Possession %");
					teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
					headToHeadlistAdapter.add(teamStatsListItems);

					teamStatsModel = new TeamStatsModel();
					teamStatsModel.setHomeValue(homeJsonobj.getDouble("accuratePasses"));
					teamStatsModel.setAwayValue(awayJsonobj.getDouble("accuratePasses"));
					teamStatsModel.setTotalValue(100);
					teamStatsModel.setTitle("Pass Accuracy %");
					teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
					headToHeadlistAdapter.add(teamStatsListItems);

					teamStatsModel = new TeamStatsModel();
					teamStatsModel.setHomeValue(homeJsonobj.getDouble("totalShots"));
					teamStatsModel.setAwayValue(awayJsonobj.getDouble("totalShots"));
					// Per-game values are scaled against their sum, truncated after adding; for
					// example, 12.4 and 9.1 shots give a total of 21.
					teamStatsModel.setTotalValue((int) (homeJsonobj.getDouble("totalShots")+awayJsonobj.getDouble("totalShots")));
					teamStatsModel.setTitle("Shots pG");
					teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
					headToHeadlistAdapter.add(teamStatsListItems);

					teamStatsModel = new TeamStatsModel();
					teamStatsModel.setHomeValue(homeJsonobj.getDouble("aerialWon"));
					teamStatsModel.setAwayValue(awayJsonobj.getDouble("aerialWon"));
					teamStatsModel.setTotalValue((int) (homeJsonobj.getDouble("aerialWon")+awayJsonobj.getDouble("aerialWon")));
					teamStatsModel.setTitle("Aerials won pG");
					teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
					headToHeadlistAdapter.add(teamStatsListItems);

				}else {

					h2hStatsHeader.setVisibility(View.GONE);

				}
			}catch(Exception ex){
		    	ex.printStackTrace();
		    }
			// Team Characters
			try {
				if(summaryjsonobj != null && summaryjsonobj.has("characters"))
				{
					teamCharacterHeader.setVisibility(View.VISIBLE);
					JSONObject teamCharacterObj = summaryjsonobj.getJSONObject("characters");

					// Implement ListView Team Stat here
					teamStatsModel = new TeamStatsModel();
					teamStatsModel.setHomeValue(teamCharacterObj.getDouble("homeStrengths"));
					teamStatsModel.setAwayValue(teamCharacterObj.getDouble("awayStrengths"));
					teamStatsModel.setTitle("Strengths");
					// Each side is truncated before adding, so 2.9 and 3.9 give 2 + 3 = 5. The
					// shots rows truncate after adding, which would give 6.
					teamStatsModel.setTotalValue((int) teamCharacterObj.getDouble("homeStrengths") + (int) teamCharacterObj.getDouble("awayStrengths"));
					teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
					teamCharacterAdapter.add(teamStatsListItems);


					teamStatsModel = new TeamStatsModel();
					teamStatsModel.setHomeValue(teamCharacterObj.getDouble("homeWeaknesses"));
					teamStatsModel.setAwayValue(teamCharacterObj.getDouble("awayWeaknesses"));
					teamStatsModel.setTotalValue((int) teamCharacterObj.getDouble("homeWeaknesses") + (int) teamCharacterObj.getDouble("awayWeaknesses"));
					teamStatsModel.setTitle("Weaknesses");
					teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
					// Only the Weaknesses row uses valueForSummary(true), and only the Style row
					// below uses setSameColor(true).
					teamStatsListItems.valueForSummary(true);
					teamCharacterAdapter.add(teamStatsListItems);


					teamStatsModel = new TeamStatsModel();
					teamStatsModel.setHomeValue(teamCharacterObj.getDouble("homeStyles"));
					teamStatsModel.setAwayValue(teamCharacterObj.getDouble("awayStyles"));
					teamStatsModel.setTotalValue((int) teamCharacterObj.getDouble("homeStyles") + (int) teamCharacterObj.getDouble("awayStyles"));
					teamStatsModel.setTitle("Style");
					teamStatsListItems = new TeamStatsListItems(getActivity(), teamStatsModel);
					teamStatsListItems.setSameColor(true);
					teamCharacterAdapter.add(teamStatsListItems);

				}else {

					teamCharacterHeader.setVisibility(View.GONE);

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		setTextInTextViews();

		// An ad is requested only when NetworkStatus reports a connection.
		if(new NetworkStatus(getActivity()).isNetworkAvailable()){

			// Create an ad request to load the ads.
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);

		}

	}

	public String getJsonResultStr() {
		return jsonResultStr;
	}

	public void setJsonResultStr(String jsonResultStr) {
		this.jsonResultStr = jsonResultStr;
	}

	/**
	 * Writes the header and meeting labels from the model and the percentage fields, so
	 * calculatePriviousMetting must run first, which this method ensures. All writes share one
	 * try, so an exception leaves the progress bar showing and the badges hidden.
	 */
	public void setTextInTextViews(){

		calculatePriviousMetting();

		String dateCommingFinal = null;
		try {

			// Converts the same timestamp a second time, keeping only hours:minutes for the
			// preview row.
			dateCommingFinal = CommonUtils.convertUTCtoLocalTime(dateCommingFromServer,"yyyy-MM-dd'T'HH:mm:ss","HH:mm");

			reginNmaeOrTurnamentNmaeTextView.setText(dailyMatchFactSummary.getRegionName()+" - "+dailyMatchFactSummary.getTournamentName()+dailyMatchFactSummary.getStartTimeUtc());
			
			previewHomeTextView.setText(dailyMatchFactSummary.getHomeName());
			previewDateTextview.setText(dateCommingFinal);
			previewAwayTextView.setText(dailyMatchFactSummary.getAwayName());
			
			homeTextView.setText(dailyMatchFactSummary.getHomeName());
			// The label is the rounded percentage followed by the raw count in brackets, for
			// example "50%(5)".
			homePreviewTextView.setText(previouseMettingPrecentageHomeString+"%("+String.valueOf(previouseMettingHome)+")");
			
			drawTextView.setText("Draw");
			drawPreviewTextView.setText(previouseMettingPrecentageDrawString+"%("+String.valueOf(previouseMettingDraw)+")");
			
			awayTextView.setText(dailyMatchFactSummary.getAwayName());
			awayPreviewTextView.setText(previouseMettingPrecentageAwayString+"%("+String.valueOf(previouseMettingAway)+")");
			// Reattaches the facts adapter now that populateWebService has added every fact.
			factSummaryListView.setAdapter(dailyMatchFactSummaryAdapter);

			progressBar.setVisibility(View.GONE);
			homeImageView.setVisibility(View.VISIBLE);
			awayImageView.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Meeting counts and percentages shared between calculatePriviousMetting, which writes them,
	 * and setTextInTextViews, which reads them; the String fields stay null until the calculation
	 * has run.
	 */
	int previouseMettingHome;
	int previouseMettingAway;
	int previouseMettingDraw;
	int totalOfPreviousMetting;
	double previouseMettingPrecentageHomeDouble;
	double previouseMettingPrecentageAwayDouble;
	double previouseMettingPrecentageDrawDouble;
	long previouseMettingPrecentageHomeInt;
	long previouseMettingPrecentageAwayInt;
	long previouseMettingPrecentageDrawInt;
	String previouseMettingPrecentageHomeString;
	String previouseMettingPrecentageAwayString;
	String previouseMettingPrecentageDrawString;

	/**
	 * Turns meeting counts into whole percentages. For example, 5/2/3 gives 50, 20 and 30, and
	 * 1/1/1 gives 33.33 each, rounded to 33, so the shown values can sum to 99. With all counts
	 * zero the double division yields NaN rather than throwing, and Math.round(NaN) returns 0, so
	 * every label reads "0%(0)".
	 */
	public void calculatePriviousMetting(){
		
		try{
			previouseMettingHome = dailyMatchFactSummary.getPreviousMeetingHome();
			previouseMettingDraw = dailyMatchFactSummary.getPreviousMeetingDraw();
			previouseMettingAway = dailyMatchFactSummary.getPreviousMeetingAway();

			totalOfPreviousMetting = previouseMettingHome+previouseMettingDraw+previouseMettingAway;

			previouseMettingPrecentageHomeDouble = (previouseMettingHome*100.0)/totalOfPreviousMetting;
			previouseMettingPrecentageDrawDouble = (previouseMettingDraw*100.0)/totalOfPreviousMetting;
			previouseMettingPrecentageAwayDouble = (previouseMettingAway*100.0)/totalOfPreviousMetting;

			//Rounding Of Precentages
			previouseMettingPrecentageHomeInt = Math.round(previouseMettingPrecentageHomeDouble);
			previouseMettingPrecentageDrawInt = Math.round(previouseMettingPrecentageDrawDouble);
			previouseMettingPrecentageAwayInt = Math.round(previouseMettingPrecentageAwayDouble);

			previouseMettingPrecentageHomeString = String.valueOf(previouseMettingPrecentageHomeInt);
			previouseMettingPrecentageDrawString = String.valueOf(previouseMettingPrecentageDrawInt);
			previouseMettingPrecentageAwayString = String.valueOf(previouseMettingPrecentageAwayInt);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		fragmentChange = (OnFragmentChangeListener) getActivity();
	}

	@Override
	public void onClick(View v) {
		// Only the home and away blocks register this listener, so one of the two cases always
		// fills "title" and "team_id" for TeamFragment.
		Bundle b = new Bundle();
		switch(v.getId()){
			case R.id.homeTeam:
				b.putString("title", dailyMatchFactSummary.getHomeName());
				b.putLong("team_id", dailyMatchFactSummary.getHomeId());
				break;
			case R.id.awayTeam:
				b.putString("title", dailyMatchFactSummary.getAwayName());
				b.putLong("team_id", dailyMatchFactSummary.getAwayId());
				break;
		}
		TeamFragment team = new TeamFragment();
	    team.setArguments(b);
		// Hands the team screen to the host activity along with the "Daily Match Facts" string.
		fragmentChange.onFragmentChange(team, "Daily Match Facts");
	}
}
