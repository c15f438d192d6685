/*
 * Fills a match summary screen from the JSON string stored in the fragment arguments under
 * "json_data". It shows a title with region, tournament and local kick-off time, the team badges
 * and names, the score, elapsed time and period results, an optional man-of-the-match card, and a
 * minute-by-minute incident timeline. onCreateView binds the views and calls populateData, and
 * swipe-to-refresh calls it again on the same arguments. populateData runs each minute's incident
 * arrays through sortIncidentArray (which first applies checkForSecondYellow), turns each incident
 * into a TeamIncident with timeLineData, and alternates row shading with toggleColor. Tapping
 * either team opens a TeamFragment through the host activity, which onAttach requires to be an
 * OnFragmentChangeListener.
 */
package com.ixvoro.fragments.livescores;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvoro.R;
import com.ixvoro.adapters.SummaryFooterGridAdapter;
import com.ixvoro.adapters.TimeLineDataAdapter;
import com.ixvoro.adapters.helpers.TeamIncident;
import com.ixvoro.customviews.CustomGridView;
import com.ixvoro.customviews.CustomListView;
import com.ixvoro.fragments.topteamstatistics.TeamFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.TimeLineDataModel;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.JSONUtils;
import com.ixvoro.utils.WebServiceApis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailSummaryFragment extends Fragment implements View.OnClickListener {
	public static final String TAG = "MatchDetailSummaryFragment";

	TextView matchTitle, scoreRatio, timeElapsed, homeName, momName, momRating, periodResults, awayName;
	LinearLayout manOfMatch, homeTeam, awayTeam;
	CustomGridView iconListGrid;
	CustomListView timeLineList;
	ImageView homeBadge, awayBadge;
	OnFragmentChangeListener fragmentChange;
	ProgressBar progress;
	SummaryFooterGridAdapter gridAdapter;
	SwipeRefreshLayout swipeRefresh;
	AdView adView;
	/**
	 * populateData fills these and onClick reads them to build the TeamFragment arguments. Until a
	 * parse reaches them they hold Java defaults, 0 and null.
	 */
	long homeId, awayId;
	String homeNameStr,awayNameStr;
	String regionCode;
	Loader imageLoader;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.match_summary, container, false);
		adView = (AdView) view.findViewById(R.id.adView);
		momName = (TextView) view.findViewById(R.id.mom_name);
		awayName = (TextView) view.findViewById(R.id.away_name);
		homeName = (TextView) view.findViewById(R.id.home_title);
		momRating = (TextView) view.findViewById(R.id.mom_rating);
		homeBadge = (ImageView) view.findViewById(R.id.home_badge);
		awayBadge = (ImageView) view.findViewById(R.id.away_badge);
		matchTitle = (TextView) view.findViewById(R.id.match_title);
		scoreRatio = (TextView) view.findViewById(R.id.score_ratio);
		homeTeam = (LinearLayout) view.findViewById(R.id.home_team);
		awayTeam = (LinearLayout) view.findViewById(R.id.away_team);
		timeElapsed = (TextView) view.findViewById(R.id.time_elapsed);
		manOfMatch = (LinearLayout) view.findViewById(R.id.man_of_match);
		progress = (ProgressBar) view.findViewById(R.id.summary_loading);
		periodResults = (TextView) view.findViewById(R.id.period_results);
		iconListGrid = (CustomGridView) view.findViewById(R.id.summary_footer);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.summary_refresh);
		timeLineList = (CustomListView) view.findViewById(R.id.timeline);
		
		gridAdapter = new SummaryFooterGridAdapter(getActivity());
		gridAdapter.setBalancer();
		iconListGrid.setAdapter(gridAdapter);
		
		homeTeam.setOnClickListener(this);
		awayTeam.setOnClickListener(this);
		
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Re-reads the same argument string, so a refresh redraws the stored data rather
				// than fetching new data. populateData ends by switching the refresh spinner off.
				populateData();				
			}
		});
		
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The ad view is made visible here once an ad has loaded. The request itself is
				// sent at the end of populateData, and only when the network is available.
				adView.setVisibility(View.VISIBLE);
			}

		});
		
		populateData();
		return view;
		
	}

	
	
	private void populateData() {
		
		try {
			String result = getArguments().getString("json_data");
			JSONObject mainObj = new JSONObject(result);
			// The results are discarded, but these org.json getters throw JSONException when a key
			// is missing or has the wrong type. A payload lacking any of these four keys therefore
			// skips all the display code below.
			mainObj.getLong("id");
			mainObj.getString("lastModified");
			mainObj.getInt("maxAge");
			mainObj.getBoolean("autoRefresh");
			
			JSONObject info = mainObj.getJSONObject("info");
			
			String tournamentName = JSONUtils.getStringFromJSON(info, "tournamentName");
			regionCode = JSONUtils.getStringFromJSON(info, "regionCode");
			String regionName = JSONUtils.getStringFromJSON(info, "regionName");
			JSONUtils.getLongFromJSON(info, "stageId");
			homeId = JSONUtils.getLongFromJSON(info, "homeId");
			awayId = JSONUtils.getLongFromJSON(info, "awayId");
			homeNameStr = JSONUtils.getStringFromJSON(info, "homeName");
			awayNameStr = JSONUtils.getStringFromJSON(info, "awayName");
			JSONUtils.getIntFromJSON(info, "status");
			JSONUtils.getIntFromJSON(info, "period");
			String elapsed = JSONUtils.getStringFromJSON(info, "elapsed");
			int homeScore = JSONUtils.getIntFromJSON(info, "homeScore");
			int awayScore = JSONUtils.getIntFromJSON(info, "awayScore");
			String periodResults = JSONUtils.getStringFromJSON(info, "periodResults");
			JSONUtils.getIntFromJSON(info, "aggregateWinnerField");
			String startTimeUtc = JSONUtils.getStringFromJSON(info, "startTimeUtc");
			JSONUtils.getBooleanFromJSON(info, "isDetailed");
			
			
			// Read to the second; the seven fraction digits and the trailing Z are left unread, so
			// "...T14:00:00.5000000Z" parses to 14:00 UTC.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date newDate = sdf.parse(startTimeUtc);
			
			// Formats the parsed instant in the device's default time zone as weekday,
			// day/month/two-digit year and 24-hour time. A 14:00 UTC start shows as 16:00 on a
			// device two hours ahead of UTC.
			SimpleDateFormat sdf1 = new SimpleDateFormat("EEE',' dd/MM/yy '-' HH:mm",
					Locale.ENGLISH);
			sdf1.setTimeZone(TimeZone.getDefault());
			String date = sdf1.format(newDate);
			
			String match_title = regionName + " - " + tournamentName + " - " + date;
			
			matchTitle.setText(match_title);
			
			imageLoader = new Loader(getActivity());
			
			WebServiceApis servicesObj = new WebServiceApis(getActivity());
			
			imageLoader.setStubId(R.drawable.demo_badge);
			imageLoader.displayImage(servicesObj.getTeamBadge(homeId), homeBadge);
			imageLoader.displayImage(servicesObj.getTeamBadge(awayId), awayBadge);
			
			homeName.setText(homeNameStr);
			awayName.setText(awayNameStr);
			scoreRatio.setText(homeScore + ":" + awayScore);
			timeElapsed.setText(elapsed);
			// The this. prefix reaches the field, because a local String of the same name shadows
			// it. The same applies to momName and momRating below.
			this.periodResults.setText(periodResults);

			// The card is made visible only when the elapsed text is "FT" in any letter case and
			// info contains momName. Otherwise it keeps its layout state. Once momName is present,
			// momRating is required, since getDouble throws if it is absent.
			if (elapsed.equalsIgnoreCase("FT") && info.has("momName")) {
				String momName = info.getString("momName");
				this.momName.setText(momName);
				double momRating = info.getDouble("momRating");
				this.momRating.setText(CommonUtils.decimalFormat(momRating));
				manOfMatch.setVisibility(View.VISIBLE);
			}
			
			JSONObject liveMatch = JSONUtils.getJSONObjectFromJSON(mainObj, "liveMatch");
			JSONArray incidentTimeLine = JSONUtils.getJSONArrayFromJSON(liveMatch, "incidentTimeline");
			
			// Each call creates a fresh adapter, so a refresh replaces the timeline rows instead
			// of appending to the old ones.
			TimeLineDataAdapter timeLineAdapter = new TimeLineDataAdapter(getActivity());
			timeLineList.setAdapter(timeLineAdapter);
			
			// color alternates between 0 and the grey resource through toggleColor, so consecutive
			// blocks of rows get alternating shading. changeColor records whether the block just
			// emitted any row. awayDataInserted records whether the home loop paired an away
			// incident in the current minute.
			int color = 0;
			boolean changeColor = false;
			boolean awayDataInserted = false;
			// Each entry is one minute. When it has away incidents, each home row also carries the
			// away incident at the same index, as far as the away array reaches. Away incidents
			// beyond the home count get rows of their own after the paired ones.
			for (int i = 0; i < incidentTimeLine.length(); i++) {
				// Only the first row emitted for a minute, home or away, carries the minute
				// number.
				boolean addMinutes = true;
				JSONObject incidentObj = incidentTimeLine.getJSONObject(i);
				int elapsedMinutes = incidentObj.getInt("minute");
				JSONArray homeIncidentArr = incidentObj.getJSONArray("homeIncidents"); 
				JSONArray awayIncidentArr = incidentObj.getJSONArray("awayIncidents");
				
				homeIncidentArr = sortIncidentArray(homeIncidentArr);
				awayIncidentArr = sortIncidentArray(awayIncidentArr);
				
				for (int j = 0; j < homeIncidentArr.length(); j++) {
					
					TimeLineDataModel timeLineModel = new TimeLineDataModel();
					
					if (addMinutes) {
						timeLineModel.setMinutes(elapsedMinutes);
						addMinutes = false;
					}
					
					timeLineModel.setType(CommonUtils.STAT_TYPE.HOME);
					timeLineModel.setColor(color);
					
					JSONObject homeIncidentObj = homeIncidentArr.getJSONObject(j);
					TeamIncident homeIncident = timeLineData(homeIncidentObj);
					timeLineModel.setIncident(homeIncident);
					
					if (j < awayIncidentArr.length()) {
						JSONObject awayIncidentObj = awayIncidentArr.getJSONObject(j);
						TeamIncident awayIncident = timeLineData(awayIncidentObj);
						timeLineModel.setAwayIncident(awayIncident);
						awayDataInserted = true;
					}
					
					timeLineAdapter.add(timeLineModel);
					changeColor = true;
				}
				
				// The colour toggles only after home rows were written, so a minute with no home
				// incidents keeps the current colour for its away rows.
				if (changeColor) {
					color = toggleColor(color);
					changeColor = false;
				}
				
				// This pass runs when nothing was paired, including when the home array is empty,
				// and for the away incidents left over after pairing. With no home rows the first
				// away row carries the minute. After home rows, the away rows have no minute and use
				// the toggled colour.
				if (!awayDataInserted || awayIncidentArr.length() > homeIncidentArr.length()) {
					
					// Example: 2 home and 3 away incidents give two HOME rows paired with away 0
					// and 1; this loop then starts at 2 and adds one AWAY row. With 1 home and 0
					// away, the flag is false and the loop runs from 0 to 0, adding nothing.
					// changeColor then stays false and no second toggle happens.
					for (int j = awayDataInserted ? homeIncidentArr.length() : 0; j < awayIncidentArr.length(); j++) {
						
						TimeLineDataModel timeLineModel = new TimeLineDataModel();
						
						if (addMinutes) {
							timeLineModel.setMinutes(elapsedMinutes);
							addMinutes = false;
						}
						
						timeLineModel.setType(CommonUtils.STAT_TYPE.AWAY);
						timeLineModel.setColor(color);
						
						JSONObject awayIncidentObj = awayIncidentArr.getJSONObject(j);
						TeamIncident awayIncident = timeLineData(awayIncidentObj);
						timeLineModel.setIncident(awayIncident);
						
						timeLineAdapter.add(timeLineModel);
						changeColor = true;
					}
					
					if (changeColor) {
						color = toggleColor(color);
						changeColor = false;
					}
					// Both branches reset awayDataInserted, so the flag never carries from one
					// minute into the next.
					awayDataInserted = false;
				}
				else {
					awayDataInserted = false;
				}

			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		// Runs after success or after a caught JSONException or ParseException, so the spinner and
		// refresh indicator are switched off in those cases too.
		progress.setVisibility(View.GONE);
		swipeRefresh.setRefreshing(false);
		
		NetworkStatus networkStatus = new NetworkStatus(getActivity());
		if (networkStatus.isNetworkAvailable()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}
	
	/**
	 * When some incident has type 2 and subType 2, the result holds the first such incident, then
	 * every type-2 incident whose subType is not 2, in original order. Incidents of other types,
	 * and later type-2 subType-2 ones, are left out. Example: [type 1, type 2/sub 2... ] style
	 * input [type 1, type 2/sub 1, type 2/sub 2] becomes [type 2/sub 2, type 2/sub 1]. With no
	 * such incident, the result holds the same incidents in the same order, and an empty input
	 * gives an empty array.
	 */
	private JSONArray checkForSecondYellow(JSONArray jsonArray) throws JSONException {
		JSONArray jArray = new JSONArray();
		boolean secondYellowFound = false;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jObject = jsonArray.getJSONObject(i);
			if (jObject.getInt("type") == 2 && JSONUtils.getIntFromJSON(jObject, "subType") == 2) {
				jArray.put(jObject);
				secondYellowFound = true;
				break;
			}
		}
		
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jObject = jsonArray.getJSONObject(i);
			if (secondYellowFound && jObject.getInt("type") == 2 && JSONUtils.getIntFromJSON(jObject, "subType") != 2) {
				jArray.put(jObject);
			}
			else if (!secondYellowFound) {
				jArray.put(jObject);
			}
		}
		return jArray;
	}

	/**
	 * Takes the output of checkForSecondYellow and puts its first type-3 incident in front,
	 * followed by all non-type-3 incidents in order. Any further type-3 incidents are not in the
	 * result. Each element needs an integer "type", or getInt throws JSONException and ends
	 * populateData's parse.
	 */
	private JSONArray sortIncidentArray(JSONArray jsonArray) throws JSONException {
		JSONArray array = checkForSecondYellow(jsonArray);
		
		JSONArray jArray = new JSONArray();
		// the first incident of type 3 goes to the front
		for (int i = 0; i < array.length(); i++) {
			JSONObject jObject = array.getJSONObject(i);
			if (jObject.getInt("type") == 3) {
				jArray.put(jObject);
				break;
			}
		}
		
		for (int i = 0; i < array.length(); i++) {
			JSONObject jObject = array.getJSONObject(i);
			if (jObject.getInt("type") != 3) {
				jArray.put(jObject);
			}
		}
		return jArray;
	}

	/**
	 * Copies only the keys that are present, so absent fields keep whatever TeamIncident holds by
	 * default. The method serves both home and away incidents.
	 */
	private TeamIncident timeLineData(JSONObject incidentObj) throws JSONException {
		TeamIncident awayIncident = new TeamIncident();
		
		if (incidentObj.has("type")) {
			awayIncident.setType(incidentObj.getInt("type"));
		}
		if (incidentObj.has("subType")) {
			awayIncident.setSubType(incidentObj.getInt("subType"));
		}
		if (incidentObj.has("score")) {
			awayIncident.setScore(incidentObj.getString("score"));
		}
		if (incidentObj.has("playerName")) {
			awayIncident.setPlayerName(incidentObj.getString("playerName"));
		}
		if (incidentObj.has("participatingPlayerName")) {
			awayIncident.setParticipatingPlayerName(incidentObj.getString("participatingPlayerName"));
		}
		return awayIncident;
	}

	/**
	 * 0 is the starting colour and, as an ARGB colour int, is fully transparent. Each call swaps
	 * between it and the grey resource.
	 */
	private int toggleColor(int color) {
		if (color == 0) {
			return getResources().getColor(R.color.timeline_list_item_grey);
		}
		else {
			return 0;
		}
	}

	@Override
	public void onClick(View v) {
		
		Bundle bundle = new Bundle();
		// region_code is always added. The switch then adds title and team_id for the team layout
		// that was tapped, using the values the last populateData stored.
		bundle.putString("region_code", this.regionCode);
		
		switch (v.getId()) {
		case R.id.home_team:
			bundle.putString("title", this.homeNameStr);
			bundle.putLong("team_id", this.homeId);
			break;
		case R.id.away_team:
			bundle.putString("title", this.awayNameStr);
			bundle.putLong("team_id", this.awayId);
		default:
			break;
		}
		TeamFragment team = new TeamFragment();
		team.setArguments(bundle);
		// fragmentChange is set in onAttach, which the framework calls before any view exists to
		// be clicked.
		fragmentChange.onFragmentChange(team, "Live Score");
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException when the host activity does not implement
		// OnFragmentChangeListener.
		fragmentChange = (OnFragmentChangeListener) getActivity();
	}
}
