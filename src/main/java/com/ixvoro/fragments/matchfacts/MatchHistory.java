package com.ixvoro.fragments.matchfacts;

import android.app.Activity;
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
import com.ixvoro.adapters.ListAdapter;
import com.ixvoro.adapters.helpers.Header;
import com.ixvoro.adapters.helpers.ListItem;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.fragments.livescores.MatchDetailFragment;
import com.ixvoro.interfaces.Items;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.Matches;
import com.ixvoro.models.Stages;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.JSONUtils;
import com.ixvoro.utils.WebServiceApis;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchHistory extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/* Progress bar used when Data is extracting from WebserviceData */
	ProgressBar progress;
	/* Image loader */
	Loader imageLoader;
	/* Adapter of the list */
	ListAdapter adapter;
	/* Strings holding Data commeing from Server */
	String dateCommingFromServer, HOME_NAME = "", AWAY_NAME = "";
	Date dateCommingServer;
	TextView staticHeaderTitle;

	/* This ID currentFirstItem is used in ListView*/
	int currentFirstItem = 0;
	OnFragmentChangeListener fragmentListener;
	/* ScoreListItem Sub class which holds the values and display in Views */
	ListItem scoreListItem;
	Items item;
	/* Custome Header class which Display's Text */
	Header header;
	/* ListView Which Displays all Values */
	ListView matchHistoryListview;
	SummaryFragment summaryFragment;
	Matches matchesModel;
	Stages stagesModel;
	TeamStatsHeader teamStatsHeader;
	WebServiceApis apis;
	/* This Check Boolean values for Header of team Stats */
	boolean headerbool = true;
	/* Swipe Refresh layout helps to refresh the list */
	SwipeRefreshLayout swipeRefresh;

	/* Creates the view, sets up the list and fills it */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		apis = new WebServiceApis(getActivity());
		imageLoader = new Loader(getActivity());

		staticHeaderTitle = (TextView) view.findViewById(R.id.header_view);
		matchHistoryListview = (ListView) view.findViewById(R.id.listView1);

		swipeRefresh = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		progress = (ProgressBar) view.findViewById(R.id.progressBar1);

		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Refresh re-parses the same json_data argument and does not request new data.
				populateList();
			}
		});

		// populateList runs on this thread before the method returns, so the bar is hidden again
		// at the end of that call.
		progress.setVisibility(View.VISIBLE);

		/* Creates the adapter */
		adapter = new ListAdapter(getActivity());

		/* Sets adapter to ListView */
		
		matchHistoryListview.setAdapter(adapter);

		/* Listsner for ListView */
		matchHistoryListview.setOnScrollListener(this);
		matchHistoryListview.setOnItemClickListener(this);
		populateList();

		return view;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		/* Interface to attach activityto fragment */
		fragmentListener = (OnFragmentChangeListener) activity;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (totalItemCount > 0) {
			try {
				try {
					item = adapter.getItem(firstVisibleItem);
				} catch (IndexOutOfBoundsException e) {
					// The adapter field may not match the list's adapter, so retry once with the
					// adapter the ListView actually holds.
					adapter = (ListAdapter) matchHistoryListview.getAdapter();
					item = adapter.getItem(firstVisibleItem);
				}

				// At position 0 the top row is already on screen, so the pinned copy of the title
				// is hidden.
				if (firstVisibleItem == 0) {
					staticHeaderTitle.setVisibility(View.GONE);
				} else {
					staticHeaderTitle.setVisibility(View.VISIBLE);
					staticHeaderTitle.setTextColor(Color.WHITE);
					staticHeaderTitle.setBackgroundColor(Color.rgb(74, 74, 74));
				}
				// Scrolling either way, a fast fling too, can leave the first visible row inside a
				// section whose title row is above the screen, so walk back to the nearest
				// HEADER_ITEM row and show its title.
				if (firstVisibleItem != currentFirstItem) {
					for (int i = firstVisibleItem; i >= 0; i--) {
						if (adapter.getItem(i).getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
							staticHeaderTitle.setText(adapter.getItem(i)
									.getTitle());
							break;
						}
					}
				} else {
					if (item.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM)
						staticHeaderTitle.setText(item.getTitle());
				}
				// Remembers this position so the next call can tell whether the top row changed.
				currentFirstItem = firstVisibleItem;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/* Fills the list from the match history in the json_data argument */
	private void populateList() {
		try {
			/* clearing the adapter values to populate the new data */
			adapter.clear();
			// The list is built only from the json_data argument. A missing "info" or
			// "preMatch.history" object aborts every section.
			JSONObject jObjType = new JSONObject(getArguments().getString("json_data"));
			JSONObject jObjectInfo = jObjType.getJSONObject("info");
			HOME_NAME = jObjectInfo.getString("homeName");
			AWAY_NAME = jObjectInfo.getString("awayName");
			
			JSONObject jObjHistoryMatchFact = jObjType.getJSONObject("preMatch").getJSONObject("history");
			
			// Previous meetings are optional and checked with has(). The "home" and "away"
			// sections are not checked, so if one is missing getJSONArray throws, its catch skips
			// that section, and the sections after it still load.
			if (jObjHistoryMatchFact.has("previousMeetings")) {
				JSONArray jArrayPreMetting = jObjHistoryMatchFact.getJSONArray("previousMeetings");
				
				JSONObject jobj;
				try {
					// Reset for each section so that section gets exactly one title row, added
					// before its first match. An empty array adds no title.
					headerbool = true;
					

					for (int i = 0; i < jArrayPreMetting.length(); i++) {
						/* creating a new stages model */
						stagesModel = new Stages();
						/* creating a new matches model */
						matchesModel = new Matches();
						/* Creating a object obj per value of Json array  */
						jobj = jArrayPreMetting.getJSONObject(i);
						
						/* SETTING ALL VAULES TO PREVIOUS MEETING MODELCLASS */
						stagesModel.setStageid(jobj.getInt("id"));
						stagesModel.setRegionCode(JSONUtils.getStringFromJSON(jobj, "regionCode"));
						stagesModel.setTournamentName(JSONUtils.getStringFromJSON(jobj, "tournamentName"));

						dateCommingFromServer = jobj.getString("startTimeUtc");
						// Input is read to the second; its fraction and Z are left unread. Output
						// is weekday, a comma, then day/month/two-digit year in local time.
						String dateStr = CommonUtils.convertUTCtoLocalTime(dateCommingFromServer,"yyyy-MM-dd'T'HH:mm:ss", "EE','dd/MM/yy");
						stagesModel.setStartTimeUtc(dateStr);

						matchesModel.setStatus(jobj.getInt("status"));
						matchesModel.setElapsed(jobj.getString("elapsed"));
						// Score fields may be absent, and in that case the model's score is left
						// unset.
						if (jobj.has("homeScore")) {
							matchesModel.setHomeScore(jobj.getInt("homeScore"));
						}
						if (jobj.has("awayScore")) {
							matchesModel.setAwayScore(jobj.getInt("awayScore"));
						}
						matchesModel.setStartTimeUtc(jobj.getString("startTimeUtc"));
						matchesModel.setHomeId(jobj.getInt("homeId"));
						matchesModel.setHomeName(jobj.getString("homeName"));
						matchesModel.setAwayName(jobj.getString("awayName"));
						matchesModel.setHomeRedCards(jobj.getInt("homeRedCards"));
						matchesModel.setAwayId(jobj.getInt("awayId"));
						matchesModel.setAwayRedCards(jobj.getInt("awayRedCards"));
						matchesModel.setAggregateWinnerField(jobj.getInt("aggregateWinnerField"));
						matchesModel.setMatchId(jobj.getLong("id"));
						
						
						
						/* Header row showing the stage of the match */
						header = new Header(getActivity(), stagesModel);
						/* calling custome header class to populate the values in header */
						header.setRowType(CommonUtils.ROW_TYPE.LIST_ITEM);
						/* calling custome header class to populate the values in header */
						header.dailyMatchHistory(false);
						// Each match adds two rows: a Header row from stagesModel, then a ListItem
						// row from matchesModel. A section title comes before the first pair.
						if (headerbool == true) {
							TeamStatsHeader teamStatsHeader = new TeamStatsHeader(
									"Previous Meetings");
							/* calling custome header class to populate the values in header */
							teamStatsHeader.setTextColorMatchHistoryTitle(true);
							/* adding the values to adapter */
							adapter.add(teamStatsHeader);
							headerbool = false;
						}
						/* adding the values to adapter */
						adapter.add(header);
						/* List row showing the match from matchesModel */
						scoreListItem = new ListItem(getActivity(), matchesModel);
						/*calling custome header class to populate the values in header */
						scoreListItem.countWinAndLoseFromMatchHistory(true);
						/* adding the values to adapter */
						adapter.add(scoreListItem);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			try {
				headerbool = true;
				JSONArray jhomePreMetting = jObjHistoryMatchFact.getJSONArray("home");
				
			
				JSONObject jobj;
				for (int i = 0; i < jhomePreMetting.length(); i++) {
					stagesModel = new Stages();
					matchesModel = new Matches();
					jobj = jhomePreMetting.getJSONObject(i);

					// The region code is optional, as in the other sections.
					if (jobj.has("regionCode")) {
						stagesModel.setRegionCode(jobj.getString("regionCode"));
					}
					stagesModel.setTournamentName(jobj.getString("tournamentName"));

					dateCommingFromServer = jobj.getString("startTimeUtc");
					String dateStr = CommonUtils.convertUTCtoLocalTime(
							dateCommingFromServer,
							"yyyy-MM-dd'T'HH:mm:ss",
							"EE','dd/MM/yy");

					stagesModel.setStartTimeUtc(dateStr);

					matchesModel.setStatus(jobj.getInt("status"));
					matchesModel.setMatchId(jobj.getLong("id"));
					matchesModel.setElapsed(jobj.getString("elapsed"));

					if (jobj.has("homeScore")) {
						matchesModel.setHomeScore(jobj.getInt("homeScore"));
					}

					if (jobj.has("awayScore")) {
						matchesModel.setAwayScore(jobj.getInt("awayScore"));
					}

					matchesModel.setStartTimeUtc(jobj.getString("startTimeUtc"));
					matchesModel.setHomeId(jobj.getInt("homeId"));
					matchesModel.setHomeName(jobj.getString("homeName"));
					matchesModel.setAwayName(jobj.getString("awayName"));
					matchesModel.setHomeRedCards(jobj.getInt("homeRedCards"));
					matchesModel.setAwayId(jobj.getInt("awayId"));
					matchesModel.setAwayRedCards(jobj.getInt("awayRedCards"));
					matchesModel.setAggregateWinnerField(jobj
							.getInt("aggregateWinnerField"));
					header = new Header(getActivity(), stagesModel);
					header.setRowType(CommonUtils.ROW_TYPE.LIST_ITEM);
					header.dailyMatchHistory(false);
					if (headerbool == true) {
						// The title uses HOME_NAME from "info", so "info" must be parsed before
						// this section.
						TeamStatsHeader teamStatsHeader = new TeamStatsHeader("Latest " + HOME_NAME + " Matches");
						teamStatsHeader.setTextColorMatchHistoryTitle(true);
						adapter.add(teamStatsHeader);
						headerbool = false;

					}
					adapter.add(header);
					scoreListItem = new ListItem(getActivity(), matchesModel);
					scoreListItem.countWinAndLoseFromMatchHistory(false);
					// Marks each row by whether HOME_NAME took part, so the team's own results
					// read from its side.
					scoreListItem.checkHomeOrAwayFromMatchHistory(HOME_NAME);
					adapter.add(scoreListItem);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				headerbool = true;
				JSONArray jawayPreMetting = jObjHistoryMatchFact.getJSONArray("away");
				
				JSONObject jobj;
				for (int i = 0; i < jawayPreMetting.length(); i++) {
					stagesModel = new Stages();
					matchesModel = new Matches();
					jobj = jawayPreMetting.getJSONObject(i);

					stagesModel.setStageid(jobj.getInt("id"));
					if (jobj.has("regionCode")) {
						stagesModel.setRegionCode(jobj.getString("regionCode"));
					}
					stagesModel.setTournamentName(jobj.getString("tournamentName"));

					dateCommingFromServer = jobj.getString("startTimeUtc");
					String dateStr = CommonUtils.convertUTCtoLocalTime(
							dateCommingFromServer,
							"yyyy-MM-dd'T'HH:mm:ss",
							"EE','dd/MM/yy");

					stagesModel.setStartTimeUtc(dateStr);

					matchesModel.setMatchId(jobj.getLong("id"));
					matchesModel.setStatus(jobj.getInt("status"));
					matchesModel.setElapsed(jobj.getString("elapsed"));
					matchesModel.setHomeId(jobj.getInt("homeId"));
					matchesModel.setHomeName(jobj.getString("homeName"));
					matchesModel.setAwayName(jobj.getString("awayName"));

					if (jobj.has("homeScore")) {
						matchesModel.setHomeScore(jobj.getInt("homeScore"));
					}

					if (jobj.has("awayScore")) {
						matchesModel.setAwayScore(jobj.getInt("awayScore"));
					}

					matchesModel.setStartTimeUtc(jobj.getString("startTimeUtc"));
					matchesModel.setHomeRedCards(jobj.getInt("homeRedCards"));
					matchesModel.setAwayId(jobj.getInt("awayId"));
					matchesModel.setAwayRedCards(jobj.getInt("awayRedCards"));
					matchesModel.setAggregateWinnerField(jobj
							.getInt("aggregateWinnerField"));
					header = new Header(getActivity(), stagesModel);
					header.setRowType(CommonUtils.ROW_TYPE.LIST_ITEM);
					header.dailyMatchHistory(false);
					if (headerbool == true) {
						TeamStatsHeader teamStatsHeader = new TeamStatsHeader("Latest " + AWAY_NAME + " Matches");
						teamStatsHeader.setTextColorMatchHistoryTitle(true);
						adapter.add(teamStatsHeader);
						headerbool = false;

					}
					adapter.add(header);
					scoreListItem = new ListItem(getActivity(), matchesModel);
					scoreListItem.countWinAndLoseFromMatchHistory(false);
					scoreListItem.checkHomeOrAwayFromMatchHistory(AWAY_NAME);
					adapter.add(scoreListItem);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		swipeRefresh.setRefreshing(false);
		progress.setVisibility(View.GONE);

	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Only LIST_ITEM rows open match details. Header rows ignore clicks.
			switch (adapter.getItem(position).getViewType()) {
			case HEADER_ITEM:
				break;
			case LIST_ITEM:
				ListItem item = (ListItem) adapter.getItem(position);
				Matches display = item.getItem();
				MatchDetailFragment fragment = new MatchDetailFragment();
				Bundle b = new Bundle();
				b.putLong("match_id", display.getMatchId());
				// The same match-history JSON is passed on together with the chosen match id.
				b.putString( "json_data", 	getArguments().getString("json_data"));
				// Title reads "Home 2:1 Away". String.valueOf prints a null name as "null".
				b.putString(
						"title",
						String.valueOf(display.getHomeName()) + " "
								+ display.getHomeScore() + ":"
								+ display.getAwayScore() + " "
								+ String.valueOf(display.getAwayName()));
				fragment.setArguments(b);
				fragmentListener
						.addFragment(fragment, "match_detail");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
