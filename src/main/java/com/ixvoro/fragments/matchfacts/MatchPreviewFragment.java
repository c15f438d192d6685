/*
 * Builds a match preview as a flat list of rows from the JSON string passed in the fragment
 * arguments under "json_data". onCreateView wires up the list, adapter and pull-to-refresh, then
 * calls populateList. populateList clears the adapter and appends a header row followed by content
 * for each section: probable lineups, each team's news and missing players, and the prediction.
 * onScroll keeps a pinned header above the list showing the title of the section at the top, and
 * uses currentFirstItem to remember the top row between callbacks. A refresh re-reads the same
 * argument, so the list is rebuilt from identical data.
 */
package com.ixvoro.fragments.matchfacts;

import android.app.Activity;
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
import com.ixvoro.adapters.helpers.MatchPreviewRow;
import com.ixvoro.adapters.helpers.MatchReportListItem;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.adapters.helpers.TextListItem;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchPreviewFragment extends Fragment
		implements AbsListView.OnScrollListener {
	TextView isDetailedStaticTitle;
	ListView listView;
	ItemsAdapter adapter;
	ProgressBar progress;
	/**
	 * Adapter row that was at the top of the list on the latest scroll callback.
	 */
	Items item;
	/**
	 * Index of the top visible row at the previous onScroll; it starts at 0, the list's initial
	 * position.
	 */
	int currentFirstItem = 0;
	/**
	 * Set in onScroll to true only when row 0 is first and its top edge sits exactly at the list's
	 * top.
	 */
	boolean enable;
	TextView staticHeaderTitle;
	ImageView regionFlag;
	View staticHeader;
	SwipeRefreshLayout swipeRefresh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container,
				false);
		adapter = new ItemsAdapter(getActivity());
		listView = (ListView) rootView.findViewById(R.id.listView1);
		progress = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		staticHeader = rootView.findViewById(R.id.static_header);
		regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
		staticHeaderTitle = (TextView) staticHeader
				.findViewById(R.id.autoResizeTextView);
		isDetailedStaticTitle = (TextView) staticHeader
				.findViewById(R.id.detailsTextview);
		// The pinned header's flag stays hidden here; onScroll only changes its title text and
		// visibility.
		regionFlag.setVisibility(View.GONE);
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		// SwipeRefresh
		swipeRefresh
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Re-parses the same argument string; populateList clears the refresh
						// spinner when it ends.
						populateList();
					}
				});
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		// populateList runs synchronously here, so the rows exist before the view is returned.
		populateList();
		return rootView;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	private void populateList() {
		// This read comes before the try block, so only failures from the parsing below are
		// caught.
		String data =  getArguments().getString("json_data");
		try {
			// Clearing first makes a refresh replace rows instead of appending a second copy; if
			// parsing fails later, the rows added before the failure remain.
			adapter.clear();
			JSONObject jObj = new JSONObject(data);
			JSONObject info = jObj.getJSONObject("info");

			JSONObject preMatch = jObj.getJSONObject("preMatch");
			JSONObject preview = preMatch.getJSONObject("preview");
			String homeFormation = preview.getString("homeFormation");
			String awayFormation = preview.getString("awayFormation");
			// For example, homeName "Reds" and homeFormation "4-4-2" give "Reds Probable Lineup
			// (4-4-2)".
			String homeTitle = info.getString("homeName") + " Probable Lineup ("+ homeFormation +")";
			String awayTitle = info.getString("awayName") + " Probable Lineup ("+ awayFormation +")";
			TeamStatsHeader homeHeader = new TeamStatsHeader(homeTitle);
			homeHeader.setGravity(Gravity.LEFT);
			adapter.add(homeHeader);
			// Both lineup rows receive the whole preview object, and setPitchType selects which
			// side each one draws.
			MatchPreviewRow matchPreviewRow = new MatchPreviewRow(getActivity(), preview);
			matchPreviewRow.setPitchType(CommonUtils.PITCH_TYPE.HOME_PITCH);
			adapter.add(matchPreviewRow);

			TeamStatsHeader awayHeader = new TeamStatsHeader(awayTitle);
			awayHeader.setGravity(Gravity.LEFT);
			adapter.add(awayHeader);
			MatchPreviewRow matchPreviewRow2 = new MatchPreviewRow(getActivity(), preview);
			matchPreviewRow2.setPitchType(CommonUtils.PITCH_TYPE.AWAY_PITCH);
			adapter.add(matchPreviewRow2);


			TeamStatsHeader homeTeamNews = new TeamStatsHeader(info.getString("homeName") + " News");
			homeTeamNews.setGravity(Gravity.LEFT);
			adapter.add(homeTeamNews);
			TextListItem homeNewsListItem = new TextListItem(preview.getString("homeNews"));
			adapter.add(homeNewsListItem);

			TeamStatsHeader homeMissingHeader = new TeamStatsHeader(info.getString("homeName") + " Missing Players");
			homeMissingHeader.setGravity(Gravity.LEFT);
			adapter.add(homeMissingHeader);
			// Entries are joined as "name, reason" with a blank line between them; two entries
			// give "A, Injured\n\nB, Suspended", and the i < length - 1 check leaves no trailing
			// separator.
			String missingPlayersText = "";
			JSONArray missingPlayers = preview.getJSONArray("homeMissing");
			if (missingPlayers.length() > 0) {
				for (int i = 0; i < missingPlayers.length(); i++) {
					missingPlayersText += missingPlayers.getJSONObject(i).getString("name") + ", " + 
							missingPlayers.getJSONObject(i).getString("missingPlayerReason");
					if (i < missingPlayers.length() - 1)
						missingPlayersText += "\n\n";
				}

				TextListItem homeMissingPlayersItem = new TextListItem(missingPlayersText);
				adapter.add(homeMissingPlayersItem);
			}
			else {
				// An empty array gets a placeholder row instead of an empty text row.
				adapter.add(new MatchReportListItem("No missing players.", CommonUtils.MATCH_REPORT_ROW.NO_ITEM));
			}


			TeamStatsHeader awayTeamNews = new TeamStatsHeader(info.getString("awayName") + " News");
			awayTeamNews.setGravity(Gravity.LEFT);
			adapter.add(awayTeamNews);
			TextListItem awayNewsListItem = new TextListItem(preview.getString("awayNews"));
			adapter.add(awayNewsListItem);

			TeamStatsHeader awayMissingHeader = new TeamStatsHeader(info.getString("awayName") + " Missing Players");
			awayMissingHeader.setGravity(Gravity.LEFT);
			adapter.add(awayMissingHeader);
			// The array and text variables are reused for the away side, so the text is reset
			// before the loop.
			missingPlayers = preview.getJSONArray("awayMissing");

			missingPlayersText = "";
			if (missingPlayers.length() > 0) {
				for (int i = 0; i < missingPlayers.length(); i++) {
					missingPlayersText += missingPlayers.getJSONObject(i).getString("name") + ", " + 
							missingPlayers.getJSONObject(i).getString("missingPlayerReason");
					if (i < missingPlayers.length() - 1)
						missingPlayersText += "\n\n";
				}
				TextListItem awayMissingPlayers = new TextListItem(missingPlayersText);
				adapter.add(awayMissingPlayers);
			} else {
				adapter.add(new MatchReportListItem("No missing players.", CommonUtils.MATCH_REPORT_ROW.NO_ITEM));
			}


			TeamStatsHeader predictionHeader = new TeamStatsHeader("Prediction");
			predictionHeader.setGravity(Gravity.LEFT);
			adapter.add(predictionHeader);
			// With homePredictedScore "2" and awayPredictedScore "1", the row reads the prediction
			// text, a blank line, then "Prediction: 2-1".
			TextListItem predictionListItem = new TextListItem(preview.getString("prediction") + "\n\nPrediction: " + preview.getString("homePredictedScore")
					+ "-" + preview.getString("awayPredictedScore"));
			adapter.add(predictionListItem);

		} catch (Exception e) {
			// A missing key or a wrong type stops the build at that point, and the sections after
			// it are never added.
			e.printStackTrace();
		}
		// This runs whether parsing succeeded or not, so both the refresh spinner and the progress
		// bar are cleared either way.
		swipeRefresh.setRefreshing(false);
		progress.setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With no rows there is nothing to read, so the header is left untouched.
		if (totalItemCount > 0) {

			try {
				try {
					item = adapter.getItem(firstVisibleItem);
				} catch (IndexOutOfBoundsException e) {
					// If the index falls outside the adapter held in the field, the list's own
					// adapter is read again and the lookup is retried; a second failure drops to
					// the outer catch.
					adapter = (ItemsAdapter) listView.getAdapter();
					item = adapter.getItem(firstVisibleItem);
				}

				// At row 0 the first section header is itself on screen, so the pinned copy is
				// hidden.
				if (firstVisibleItem == 0) {
					staticHeader.setVisibility(View.GONE);
				} else {
					staticHeader.setVisibility(View.VISIBLE);
				}

				// Whenever the top row changes, the title shown may belong to another section, so
				// this walks back to the nearest header at or above it.
				if (firstVisibleItem != currentFirstItem) {
					// Rows run 0 home lineup header, 1 home pitch, 2 away header, 3 away pitch, 4
					// home news header, 5 news text; with row 5 at the top, the walk stops at 4 if
					// that header reports HEADER_ITEM.
					for (int i = firstVisibleItem; i >= 0; i--) {
						if (adapter.getItem(i).getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
							staticHeaderTitle.setText(adapter.getItem(i).getTitle());
							break;
						}
					}
				} else {
					// With the top row unchanged, the title changes only when it is a header.
					if (item.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						staticHeaderTitle.setText(item.getTitle());
					}
				}

				// Stored so that the next callback can tell whether the top row moved.
				currentFirstItem = firstVisibleItem;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The guard keeps getChildAt(0) from being read when no child views are laid out yet.
			if (listView == null || listView.getChildCount() <= 0)
				return;

			boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
			boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
			enable = firstItemVisible && topOfFirstItemVisible;

		}
	}

}
