/*
 * Shows the player's stats per playing position from the "positionStats" array in the "json_data"
 * argument. The list starts with one summary row built from the whole array. After it, each
 * position adds a header titled "Full name (CODE)" and four label/value rows. A scroll listener
 * drives a pinned header that shows the title of the nearest header row at or above the first
 * visible row, and hides it while row 0 is first.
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
import com.ixvoro.adapters.PlayerPlayingPositionAdapter;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.adapters.helpers.TopPlayerPlayingPositionsItem;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.PlayerPlayingPositionModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.FormationsDataSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerPlayingPosition extends Fragment implements
		AbsListView.OnScrollListener {
	CallAddr webService;
	ItemsAdapter adapter;
	ListView positionList;
	long playerid, teamid;
	boolean enable;
	PlayerPlayingPositionModel playerpositionModel1;
	PlayerPlayingPositionModel playerpositionModel;
	View staticHeader;
	/**
	 * The first visible position from the previous onScroll call. It starts at 0, which matches
	 * the list's initial position.
	 */
	int currentFirstItem = 0;
	TextView staticHeaderTitle, isDetailedStaticTitle;
	/**
	 * positionKey and positionName are parallel arrays, so index k pairs a JSON key with its
	 * label. Each has four entries.
	 */
	String positionKey[] = { "rating", "apps", "goals", "assist" };
	String positionName[] = { "IxvoRo Rating", "Apps", "Goals", "Assists", };
	ImageView regionFlag;
	Items item;
	ProgressBar progress;
	FormationsDataSource dataSource;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		// Used to turn a position code from the JSON into the full name shown in each header.
		dataSource = new FormationsDataSource();

		adapter = new ItemsAdapter(getActivity());
		playerpositionModel = new PlayerPlayingPositionModel();
		positionList = (ListView) view.findViewById(R.id.listView1);
		progress = (ProgressBar) view.findViewById(R.id.progressBar1);

		staticHeader = view.findViewById(R.id.static_header);
		regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
		staticHeaderTitle = (TextView) staticHeader
				.findViewById(R.id.autoResizeTextView);
		isDetailedStaticTitle = (TextView) staticHeader
				.findViewById(R.id.detailsTextview);
		// The pinned header reuses a layout that has a flag, which this screen always hides.
		regionFlag.setVisibility(View.GONE);
		positionList.setOnScrollListener(this);
		positionList.setAdapter(adapter);
		populateData();

		return view;
	}

	public void populateData() {
		try {
			String result = getArguments().getString("json_data");

			JSONObject jObj = new JSONObject(result);

			JSONArray positionStats = jObj.getJSONArray("positionStats");
			// Row 0 is this summary row, which is why onScroll hides the pinned header when
			// position 0 is first.
			adapter.add(new TopPlayerPlayingPositionsItem(getActivity(),
					positionStats));

			// Each position adds 1 header and 4 stat rows, so two positions give 1 + 2 × 5 = 11
			// rows, with headers at 1 and 6.
			for (int i = 0; i < positionStats.length(); i++) {
				JSONObject jsonObject = positionStats.getJSONObject(i);
				TeamStatsHeader header = new TeamStatsHeader(
						dataSource.getPositionFullName(jsonObject
								.getString("position"))
								+ " (" + jsonObject.getString("position") + ")");
				header.setGravity(Gravity.LEFT);
				adapter.add(header);
				
				for (int k = 0; k < positionKey.length; k++) {
					PlayerPlayingPositionAdapter playingpositionAdapter = new PlayerPlayingPositionAdapter(
							positionName[k], jsonObject.getString(positionKey[k]));
					adapter.add(playingpositionAdapter);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs whether or not parsing succeeded, so the spinner never stays up after populateData.
		progress.setVisibility(View.GONE);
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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// An empty list has no rows to look up, so the header logic is skipped.
		if (totalItemCount > 0) {
			try {
				try {
					item = adapter.getItem(firstVisibleItem);

				} catch (IndexOutOfBoundsException e) {
					// After an index error, the field is replaced with the list's own adapter and
					// the lookup is retried. A second failure goes to the outer catch.
					adapter = (ItemsAdapter) positionList.getAdapter();
					item = adapter.getItem(firstVisibleItem);
				}

				if (firstVisibleItem == 0) {
					staticHeader.setVisibility(View.GONE);
				} else {
					staticHeader.setVisibility(View.VISIBLE);
				}

				// Whenever the first visible row changes, up or down, show the nearest header at or
				// above it, so a fast fling past a header still shows the right one
				if (firstVisibleItem != currentFirstItem) {
					// Scans backwards to the nearest header. With the 11-row layout above and
					// first row 8, it checks 8, 7 and 6, and takes the title of the header at 6.
					for (int i = firstVisibleItem; i >= 0; i--) {

						if (adapter.getItem(i).getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
							staticHeaderTitle.setText(adapter.getItem(i)
									.getTitle());
							break;
						}
					}
				} else {
					// With the first row unchanged, the title changes only when that row is itself
					// a header. Otherwise the previous title stays.
					if (item.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						staticHeaderTitle.setText(item.getTitle());
					}
				}
				// Kept so the next call can tell whether the first row changed.
				currentFirstItem = firstVisibleItem;
			} catch (Exception e) {
				e.printStackTrace();
			}

			// enable is true only when row 0 is first and its top edge sits at 0, that is, when
			// the list is scrolled fully to the top.
			if (positionList != null && positionList.getChildCount() > 0) {
				boolean firstItemVisible = (positionList
						.getFirstVisiblePosition() == 0);

				boolean topOfFirstItemVisible = (positionList.getChildAt(0)
						.getTop() == 0);

				enable = firstItemVisible && topOfFirstItemVisible;
			}
		}
	}
}
