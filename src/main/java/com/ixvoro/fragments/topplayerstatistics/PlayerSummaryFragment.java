/*
 * Shows a player's profile and per-tournament statistics as one scrolling list built from JSON
 * passed in the fragment arguments. onCreateView binds the views, reads the ids, wires
 * pull-to-refresh to populateData and calls it once. populateData clears the shared ItemsAdapter
 * and refills it with a profile header, a PlayerSummaryRow, then a header plus stat rows for each
 * tournament. onScroll reads the same adapter to keep a pinned header titled after the nearest
 * header row above the top visible row. A refresh re-reads the same "json_data" argument rather
 * than fetching anything.
 */
package com.ixvoro.fragments.topplayerstatistics;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.PlayerSummaryAdapter;
import com.ixvoro.adapters.helpers.PlayerSummaryRow;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.PlayerSummaryModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerSummaryFragment extends Fragment implements AbsListView.OnScrollListener {

	ListView playerSummaryList;
	long playerid;
	long teamid;
	ItemsAdapter adapter;
	CallAddr webService;
	ProgressBar progress;
	PlayerSummaryAdapter playerSummaryAdapter;
	SwipeRefreshLayout swipeRefresh;
	TeamStatsHeader header, header1;
	PlayerSummaryRow playerrow;
	Context con;
	ImageView playerImage, teamImage, regionFlag;
	TextView playerName, teamName, height, weight, age, regionName;
	PlayerSummaryModel model;
	Loader imageLoader;
	Items item;
	/**
	 * Top visible position from the previous onScroll call; starts at 0, matching a list that
	 * opens at its top.
	 */
	int currentFirstItem = 0;
	TextView staticHeaderTitle, isDetailedStaticTitle;
	boolean enable;
	View staticHeader;
	TextView playerPosition;
	/**
	 * Parallel arrays: index j pairs a JSON key with its row label, so both must keep the same
	 * order and length, since the loop bounds on playerstats.length and indexes statsValue with
	 * the same j.
	 */
	String[] statsValue = { "rating", "gameStarted", "goals", "assists",
			"shots", "tackles", "dribbles" };
	String[] playerstats = { "IxvoRo Rating", "Apps", "Goals", "Assists",
			"Shots per game", "Tackles per game", "Dribbles per game" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_list, container,
				false);
		adapter = new ItemsAdapter(getActivity());
		model = new PlayerSummaryModel();
		playerSummaryList = (ListView) rootView.findViewById(R.id.listView1);
		progress = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		swipeRefresh = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container);
		// getArguments() must be non-null; a missing id key reads as 0 from Bundle.getLong.
		playerid = getArguments().getLong("player_id");
		teamid = getArguments().getLong("team_id");

		playerImage = (ImageView) rootView.findViewById(R.id.playerImage);
		playerName = (TextView) rootView.findViewById(R.id.playerName);
		teamImage = (ImageView) rootView.findViewById(R.id.teamImage);
		teamName = (TextView) rootView.findViewById(R.id.teamName);

		playerPosition = (TextView) rootView.findViewById(R.id.position);
		height = (TextView) rootView.findViewById(R.id.height);
		weight = (TextView) rootView.findViewById(R.id.weight);
		age = (TextView) rootView.findViewById(R.id.age);
		regionName = (TextView) rootView.findViewById(R.id.regionName);

		staticHeader = rootView.findViewById(R.id.static_header);
		regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
		staticHeaderTitle = (TextView) staticHeader
				.findViewById(R.id.autoResizeTextView);
		isDetailedStaticTitle = (TextView) staticHeader
				.findViewById(R.id.detailsTextview);
		regionFlag.setVisibility(View.GONE);

		// Pull-to-refresh reruns populateData, which also turns the refresh spinner off when done.
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				populateData();
			}
		});

		playerSummaryList.setOnScrollListener(this);
		playerSummaryList.setAdapter(adapter);

		// Filled before returning so the list already has rows on its first layout.
		populateData();

		return rootView;
	}

	/**
	 * Rows are added in display order, and onScroll relies on it to find headers. Any exception,
	 * such as a missing "info", "stats" or "tournamentName", is caught and printed, leaving only
	 * the rows added before it.
	 */
	public void populateData() {
		try {
			// Clearing first stops a refresh from appending a second copy of every row.
			adapter.clear();
			String res = getArguments().getString("json_data");
			JSONObject json = new JSONObject(res);
			JSONObject object = json.getJSONObject("info");
			header = new TeamStatsHeader("Profile");
			header.setGravity(Gravity.LEFT);
			adapter.add(header);
			model = new PlayerSummaryModel();
			model.setRegionCode(JSONUtils.getStringFromJSON(object,
					"regionCode"));
			model.setRegionName(JSONUtils.getStringFromJSON(object,
					"regionName"));
			model.setName(JSONUtils.getStringFromJSON(object, "name"));
			model.setDateOfBirth(JSONUtils.getStringFromJSON(object,
					"dateOfBirth"));
			model.setAge(JSONUtils.getIntFromJSON(object, "age"));
			model.setPosition(JSONUtils.getStringFromJSON(object, "position"));
			model.setHeight(JSONUtils.getIntFromJSON(object, "height"));
			model.setWeight(JSONUtils.getIntFromJSON(object, "weight"));
			model.setCurrentTeamId(JSONUtils.getIntFromJSON(object,
					"currentTeamId"));
			model.setCurrentTeamName(JSONUtils.getStringFromJSON(object,
					"currentTeamName"));
			model.setCurrentTeamRegionCode(JSONUtils.getStringFromJSON(object,
					"currentTeamRegionCode"));
			model.setPlayerid(playerid);
			model.setTeamid(teamid);
			adapter.add(new PlayerSummaryRow(getActivity(), model));

			// Each stats entry yields one header plus one row per statsValue key it has; absent
			// keys are skipped, so a tournament can show fewer than seven rows.
			JSONArray stats = json.getJSONArray("stats");
			for (int i = 0; i < stats.length(); i++) {
				JSONObject statsObject = stats.getJSONObject((i));
				header = new TeamStatsHeader(
						statsObject.getString("tournamentName"));
				header.setGravity(Gravity.LEFT);
				adapter.add(header);
				for (int j = 0; j < playerstats.length; j++) {
					if (statsObject.has(statsValue[j])) {
						String value = "";
						// Apps joins starts with substitute appearances, e.g. gameStarted 12 and
						// subOn 3 give "12(3)"; a missing "subOn" throws and ends the fill.
						if(statsValue[j].equalsIgnoreCase("gameStarted"))
						{
							value = statsObject.getString(statsValue[j]) + "("+statsObject.getString("subOn")+")";
						}else
						{
							value = statsObject.getString(statsValue[j]);
						}
						// The rating must parse as a double before rounding; a non-numeric value
						// throws NumberFormatException, caught below.
						if(playerstats[j].equalsIgnoreCase("IxvoRo Rating"))
						{
						value = ""+CommonUtils.roundUptoOneDigit(Double.parseDouble(value));
						}
						PlayerSummaryAdapter playerSummary = new PlayerSummaryAdapter(
								playerstats[j], value);
						adapter.add(playerSummary);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after failures too, so neither loading indicator stays on.
		progress.setVisibility(View.GONE);
		swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webService != null) {
			webService.cancel(true);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Keeps the pinned header in step with the list on every scroll callback, including the one
	 * fired while rows are first laid out.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// An empty list has no row to look up.
		if (totalItemCount > 0) {
			try {
				try {
					item = adapter.getItem(firstVisibleItem);
				} catch (IndexOutOfBoundsException e) {
					// If the field's adapter has fewer rows than the list reports, the list's own
					// adapter is taken and the lookup retried; a second failure falls to the outer
					// catch.
					adapter = (ItemsAdapter) playerSummaryList.getAdapter();
					item = adapter.getItem(firstVisibleItem);
				}
				// At position 0 the real "Profile" header row is on screen, so the pinned copy is
				// hidden to avoid showing it twice.
				if (firstVisibleItem == 0) {
					staticHeader.setVisibility(View.GONE);
				} else
					staticHeader.setVisibility(View.VISIBLE);
				// Whenever the top row changes, it may be a stat row whose header has scrolled away,
				// also after a fast fling down. This walks back to the nearest header above to
				// restore the pinned title.
				if (firstVisibleItem != currentFirstItem) {

					for (int i = firstVisibleItem; i >= 0; i--) {
						if (adapter.getItem(i).getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
							staticHeaderTitle.setText(adapter.getItem(i)
									.getTitle());
							break;
						}
					}
				} else {
					// With the top row unchanged, the title changes only when it is a header.
					if (item.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						staticHeaderTitle.setText(item.getTitle());
					}
				}

				// Kept to tell on the next call whether the top row changed.
				currentFirstItem = firstVisibleItem;

			} catch (Exception e)

			{
				e.printStackTrace();
			}
			// The list counts as scrolled fully up only when position 0 is first and its top edge
			// sits at 0; a partly scrolled first row gives false.
			if (playerSummaryList != null
					&& playerSummaryList.getChildCount() > 0) {
				// check if the first item of the list is visible
				boolean firstItemVisible = (playerSummaryList
						.getFirstVisiblePosition() == 0);
				// check if the top of the first item is visible
				boolean topOfFirstItemVisible = (playerSummaryList.getChildAt(
						0).getTop() == 0);
				// enabling or disabling the refresh layout
				enable = firstItemVisible && topOfFirstItemVisible;
			}
		}
	}
}
