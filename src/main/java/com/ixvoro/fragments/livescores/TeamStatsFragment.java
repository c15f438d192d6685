/*
 * Shows one live match's team statistics as a pull-to-refresh list. The fragment reads a JSON
 * string stored in its arguments under "json_data" and walks liveMatch.liveStatistics.home and
 * .away. It turns each home/away pair into a TeamStatsModel, wraps it in a TeamStatsListItems row,
 * and groups the rows under TeamStatsHeader section rows. onCreateView must run first, because it
 * creates the list, adapter and swipe container that populateList uses. populateList runs once
 * there and again on every swipe, clearing the adapter first so a refresh replaces the rows
 * instead of appending to them.
 */
package com.ixvoro.fragments.livescores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.adapters.helpers.TeamStatsListItems;
import com.ixvoro.models.TeamStatsModel;

import org.json.JSONObject;

public class TeamStatsFragment extends Fragment {

	/**
	 * All four are bound in onCreateView, and populateList dereferences them without checks, so it
	 * can only be called once the view exists.
	 */
	ListView listView;
	ProgressBar progress;
	SwipeRefreshLayout swipeContainer;
	ItemsAdapter listAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_list, container, false);
		listView = (ListView) view.findViewById(R.id.listView1);
		progress = (ProgressBar) view.findViewById(R.id.progressBar1);
		swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		listAdapter = new ItemsAdapter(getActivity());
		listView.setAdapter(listAdapter);
		// A swipe re-parses the same arguments string rather than fetching anything, so a refresh
		// rebuilds the rows from the JSON the fragment was created with.
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		    @Override
		    public void onRefresh() {
		    	populateList();
		    }
		});

		populateList();

		return view;
	}

	/**
	 * Rebuilds every row from the arguments JSON. A missing key or a wrong type throws into the
	 * catch below, which leaves the rows added before the failure in the list and keeps the
	 * progress bar shown.
	 */
	public void populateList() {
		try {
			listAdapter.clear();
			TeamStatsModel model = new TeamStatsModel();
			String data = getArguments().getString("json_data");

			JSONObject jObj = new JSONObject(data);
			JSONObject liveMatch = jObj.getJSONObject("liveMatch");
			JSONObject liveStatistics = liveMatch
					.getJSONObject("liveStatistics");

			JSONObject homeStatistics = liveStatistics.getJSONObject("home");
			JSONObject awayStatistics = liveStatistics.getJSONObject("away");

			JSONObject homeStats = homeStatistics.getJSONObject("stats");
			JSONObject awayStats = awayStatistics.getJSONObject("stats");
			int maxPossession, maxAerials;

			listAdapter.add(new TeamStatsHeader("IxvoRo Rating"));
			model.setTitle("IxvoRo Rating");
			model.setHomeValue(homeStatistics.getDouble("rating"));
			model.setAwayValue(awayStatistics.getDouble("rating"));
			// The rating row is scaled against a fixed total of 10, unlike the count rows whose
			// totals come from the data.
			model.setTotalValue(10);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			listAdapter.add(new TeamStatsHeader("Shots"));
			model = new TeamStatsModel();
			model.setTitle("Total Shots");
			int homeShots = homeStats.getInt("shots");
			int awayShots = awayStats.getInt("shots");
			model.setHomeValue(homeShots);
			model.setAwayValue(awayShots);
			// All shot rows share the larger of the two teams' shot counts as their total, so each
			// bar is relative to the busier side. For example, home 12 and away 7 give 12, and a
			// 4–3 shots-on-target row is then drawn against 12. When both teams have 0 shots, the
			// total is 0.
			int maxShots = homeShots > awayShots ? homeShots : awayShots;
			model.setTotalValue(maxShots);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			model = new TeamStatsModel();
			model.setTitle("Shots on Target");
			model.setHomeValue(homeStats.getInt("shotsOnTarget"));
			model.setAwayValue(awayStats.getInt("shotsOnTarget"));
			model.setTotalValue(maxShots);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			model = new TeamStatsModel();
			model.setTitle("Goals");
			model.setHomeValue(homeStats.getInt("goals"));
			model.setAwayValue(awayStats.getInt("goals"));
			model.setTotalValue(maxShots);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			model = new TeamStatsModel();
			model.setTitle("Shots off Target");
			model.setHomeValue(homeStats.getInt("shotsOffTarget"));
			model.setAwayValue(awayStats.getInt("shotsOffTarget"));
			model.setTotalValue(maxShots);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			model = new TeamStatsModel();
			model.setTitle("Hit Woodwork");
			model.setHomeValue(homeStats.getInt("hitWoodwork"));
			model.setAwayValue(awayStats.getInt("hitWoodwork"));
			model.setTotalValue(maxShots);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			model = new TeamStatsModel();
			model.setTitle("Blocked");
			model.setHomeValue(homeStats.getInt("shotsBlocked"));
			model.setAwayValue(awayStats.getInt("shotsBlocked"));
			model.setTotalValue(maxShots);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			listAdapter.add(new TeamStatsHeader("Distribution"));
			maxPossession = homeStats.getInt("ballPossession") > awayStats.getInt("ballPossession") ? homeStats.getInt("ballPossession") : awayStats.getInt("ballPossession");
			model = new TeamStatsModel();
			model.setTitle("Possession %");
			model.setHomeValue(homeStats.getInt("ballPossession"));
			model.setAwayValue(awayStats.getInt("ballPossession"));
			// The percentage rows use a fixed total of 100, since their titles mark the values as
			// percentages.
			model.setTotalValue(100);
			TeamStatsListItems statsListItem = new TeamStatsListItems(getActivity(), model);
			// Only the possession row switches to the possession layout; the other rows keep the
			// item's default layout.
			statsListItem.setPossessionLayout(true);
			listAdapter.add(statsListItem);

			maxPossession = homeStats.getInt("passAccuracy") > awayStats.getInt("passAccuracy") ? homeStats.getInt("passAccuracy") : awayStats.getInt("passAccuracy");
			model = new TeamStatsModel();
			model.setTitle("Passing Accuracy %");
			model.setHomeValue(homeStats.getInt("passAccuracy"));
			model.setAwayValue(awayStats.getInt("passAccuracy"));
			model.setTotalValue(100);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			maxAerials = homeStats.getInt("aerialsWon") > awayStats.getInt("aerialsWon") ? homeStats.getInt("aerialsWon") : awayStats.getInt("aerialsWon");
			model = new TeamStatsModel();
			model.setTitle("Aerials Success %");
			model.setHomeValue(homeStats.getInt("aerialsWon"));
			model.setAwayValue(awayStats.getInt("aerialsWon"));
			model.setTotalValue(100);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			listAdapter.add(new TeamStatsHeader("Misc"));

			// The misc rows use the sum of both teams as the total instead of the larger value.
			// For example, offsides of 3 and 1 give a total of 4, so the home side fills three
			// quarters. The maxPossession variable is reused for each of these sums.
			maxPossession = homeStats.getInt("offsides") + awayStats.getInt("offsides");
			model = new TeamStatsModel();
			model.setTitle("Offsides");
			model.setHomeValue(homeStats.getInt("offsides"));
			model.setAwayValue(awayStats.getInt("offsides"));
			model.setTotalValue(maxPossession);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			maxPossession = homeStats.getInt("corners") + awayStats.getInt("corners");
			model = new TeamStatsModel();
			model.setTitle("Corners");
			model.setHomeValue(homeStats.getInt("corners"));
			model.setAwayValue(awayStats.getInt("corners"));
			model.setTotalValue(maxPossession);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			maxPossession = homeStats.getInt("throwins") + awayStats.getInt("throwins");
			model = new TeamStatsModel();
			model.setTitle("Throw Ins");
			model.setHomeValue(homeStats.getInt("throwins"));
			model.setAwayValue(awayStats.getInt("throwins"));
			model.setTotalValue(maxPossession);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));

			maxPossession = homeStats.getInt("dribblesWon") + awayStats.getInt("dribblesWon");
			model = new TeamStatsModel();
			model.setTitle("Dribbles Won");
			model.setHomeValue(homeStats.getInt("dribblesWon"));
			model.setAwayValue(awayStats.getInt("dribblesWon"));
			model.setTotalValue(maxPossession);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));
			

			maxPossession = homeStats.getInt("tackles") + awayStats.getInt("tackles");
			model = new TeamStatsModel();
			model.setTitle("Tackles");
			model.setHomeValue(homeStats.getInt("tackles"));
			model.setAwayValue(awayStats.getInt("tackles"));
			model.setTotalValue(maxPossession);
			listAdapter.add(new TeamStatsListItems(getActivity(), model));
			


			// 8 is the value of View.GONE, so the progress bar is hidden only when every row was
			// added without an exception.
			progress.setVisibility(8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This sits after the catch, so the swipe spinner stops even when parsing failed partway.
		swipeContainer.setRefreshing(false);
	}

}
