/*
 * Shows a player's strengths, weaknesses and styles as a sectioned list parsed from the
 * "character" object of the "json_data" argument string. onCreateView sets up the list and calls
 * populateData once. For each of the three arrays, populateData adds a header and then either a
 * placeholder row, when the array is empty, or one PlayerCharacteristicsAdapter row per entry. It
 * ends with a Characteristics_item row. onScroll keeps a pinned header titled with the section at
 * the top of the list. onDestroy cancels webService when it is non-null.
 */
package com.ixvoro.fragments.topplayerstatistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.ixvoro.adapters.PlayerCharacteristicsAdapter;
import com.ixvoro.adapters.helpers.Characteristics_item;
import com.ixvoro.adapters.helpers.MatchReportListItem;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.PlayerCharacteristicsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerCharacteristicsFragment extends Fragment implements AbsListView.OnScrollListener{
	CallAddr webService;
	PlayerCharacteristicsModel characteristicsModel;
	ListView characteristicsListView;
	ProgressBar progressbar;
	ItemsAdapter adapter;
	/**
	 * Reassigned to a new object for each section, so headers already added to the adapter are not
	 * changed.
	 */
	TeamStatsHeader teamStatsHeader;
	long playerid;
	
	View staticHeader;
	Items item;
	TextView staticHeaderTitle;
	ImageView regionFlag;
	TextView isDetailedStaticTitle;
	int currentFirstItem = 0;
	boolean enable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		
		View rootView = inflater.inflate(R.layout.fragment_daily_score, container, false);
		characteristicsModel = new PlayerCharacteristicsModel();
		adapter = new ItemsAdapter(getActivity());
		progressbar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		characteristicsListView = (ListView) rootView.findViewById(R.id.scoreListView);
		staticHeader = rootView.findViewById(R.id.static_header);
		regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
		staticHeaderTitle = (TextView) staticHeader.findViewById(R.id.autoResizeTextView);
		isDetailedStaticTitle = (TextView) staticHeader.findViewById(R.id.detailsTextview);
		regionFlag.setVisibility(View.GONE);
		characteristicsListView.setOnScrollListener(this);
        characteristicsListView.setAdapter(adapter);
        // populateData runs synchronously and hides the bar again, so the bar shows only while
        // parsing runs.
        progressbar.setVisibility(View.VISIBLE);
        populateData();
		return rootView;
	}

	public void populateData(){

		try {
			// Unlike the fetch in the match preview, this read is inside the try, so a missing
			// argument is caught like any parse error.
			String result = getArguments().getString("json_data");
			JSONObject jsonObject = new JSONObject(result);
			JSONObject characeristicsjsonObject = jsonObject.getJSONObject("character");
			JSONArray strengthsjsonObject = characeristicsjsonObject.getJSONArray("strengths");
			teamStatsHeader= new TeamStatsHeader("Strengths");
			teamStatsHeader.setGravity(Gravity.LEFT);
			adapter.add(teamStatsHeader);

			// A JSON array length is never negative, so this check matches only an empty array.
			if(strengthsjsonObject.length()<=0){
				adapter.add(new MatchReportListItem("No Significant Strengths", CommonUtils.MATCH_REPORT_ROW.NO_ITEM));	
			}

			// Each entry needs "name", "isOffensive" and "level"; if any is missing, the exception
			// skips every later row and section.
			for (int i = 0; i < strengthsjsonObject.length(); i++){
				JSONObject jsonObject2 = strengthsjsonObject.getJSONObject(i);
				PlayerCharacteristicsModel playersitem = new PlayerCharacteristicsModel();
				playersitem.setName(jsonObject2.getString("name"));
				playersitem.setIsOffensive(jsonObject2.getBoolean("isOffensive"));
			    playersitem.setLevel(jsonObject2.getInt("level"));	
				// Records the section name string on the model alongside the parsed fields.
				playersitem.setCharacteristics("strengths");
				adapter.add(new PlayerCharacteristicsAdapter(playersitem));	
			}
			JSONArray weaknessesjsonObject = characeristicsjsonObject.getJSONArray("weaknesses");
			teamStatsHeader= new TeamStatsHeader("Weaknesses");
			teamStatsHeader.setGravity(Gravity.LEFT);
			adapter.add(teamStatsHeader);

			if(weaknessesjsonObject.length()<=0){
				adapter.add(new MatchReportListItem("No Significant Weaknesses", CommonUtils.MATCH_REPORT_ROW.NO_ITEM));	
			}
			for (int i = 0; i < weaknessesjsonObject.length(); i++){
				JSONObject jsonObject2 = weaknessesjsonObject.getJSONObject(i);
				PlayerCharacteristicsModel playersitem = new PlayerCharacteristicsModel();
				playersitem.setName(jsonObject2.getString("name"));
				playersitem.setIsOffensive(jsonObject2.getBoolean("isOffensive"));
			    playersitem.setLevel(jsonObject2.getInt("level"));	
				playersitem.setCharacteristics("weaknesses");
				adapter.add(new PlayerCharacteristicsAdapter(playersitem));	
			}
			JSONArray stylesjsonObject = characeristicsjsonObject.getJSONArray("styles");
			teamStatsHeader= new TeamStatsHeader("Styles");
			teamStatsHeader.setGravity(Gravity.LEFT);
			adapter.add(teamStatsHeader);

			if(stylesjsonObject.length()<=0){
				adapter.add(new MatchReportListItem("No Significant Styles", CommonUtils.MATCH_REPORT_ROW.NO_ITEM));	
			}
			for (int i = 0; i < stylesjsonObject.length(); i++){
				JSONObject jsonObject2 = stylesjsonObject.getJSONObject(i);
				PlayerCharacteristicsModel playersitem = new PlayerCharacteristicsModel();
				playersitem.setName(jsonObject2.getString("name"));
				playersitem.setIsOffensive(jsonObject2.getBoolean("isOffensive"));
			    playersitem.setLevel(jsonObject2.getInt("level"));	
				playersitem.setCharacteristics("styles");
				adapter.add(new PlayerCharacteristicsAdapter(playersitem));	
			}
			// Reached only when all three arrays parse, so a failure leaves this final row out.
			adapter.add(new Characteristics_item());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the catch so the bar hides whether parsing succeeded or not.
		progressbar.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel is called only when a service object exists.
		if(webService != null){
			webService.cancel(true);
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0) {

			try {
				try {
					item = adapter.getItem(firstVisibleItem);
				} catch (IndexOutOfBoundsException e) {
					// Falls back to the list's own adapter when the index is past the end of the
					// field's adapter, then retries the lookup once.
					adapter = (ItemsAdapter) characteristicsListView.getAdapter();
					item = adapter.getItem(firstVisibleItem);
				}

				// Row 0 is the "Strengths" header, so the pinned copy is hidden while it is on
				// screen.
				if (firstVisibleItem == 0) {
					staticHeader.setVisibility(View.GONE);
				} else {
					staticHeader.setVisibility(View.VISIBLE);
				}

				// Whenever the top row changes, this walks back to the nearest header at or above
				// it, because the title shown may belong to another section.
				if (firstVisibleItem != currentFirstItem) {
					// With two strengths, the rows are 0 header, 1 and 2 items, 3 "Weaknesses"
					// header; with row 2 at the top, the walk back reaches row 0 and shows
					// "Strengths".
					for (int i = firstVisibleItem; i >= 0; i--) {
						if (adapter.getItem(i).getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
							staticHeaderTitle.setText(adapter.getItem(i).getTitle());
							break;
						}
					}
				} else {
					// With the top row unchanged, the title is refreshed only when that row is
					// itself a header.
					if (item.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						staticHeaderTitle.setText(item.getTitle());
					}
				}

				// Remembered so that the next callback can detect a change in the top row.
				currentFirstItem = firstVisibleItem;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Prevents reading getChildAt(0) before any child view exists.
			if (characteristicsListView == null || characteristicsListView.getChildCount() <= 0)
				return;

			boolean firstItemVisible = characteristicsListView.getFirstVisiblePosition() == 0;
			boolean topOfFirstItemVisible = characteristicsListView.getChildAt(0).getTop() == 0;
			// True only when the list rests at its very top: first position 0 with its top edge at
			// 0.
			enable = firstItemVisible && topOfFirstItemVisible;

		}

	}
}
