/*
 * Builds the pre-match characteristics list for one fixture from a JSON string stored in the
 * arguments under "json_data". For the home team and then the away team, it adds a header plus one
 * row per entry for strengths, weaknesses and styles. It then adds optional match-forecast
 * sentences and a closing Characteristics_item row. jsonObjectArrayParsing turns each entry into a
 * DailyMatchFactCharacteristicsModel inside a DailyMatchFactCharacteristicsAdapter row added to
 * the shared ItemsAdapter. The fragment is also the list's scroll listener: onScroll keeps a
 * floating header showing the title of the section on top and records whether the list sits at its
 * very top.
 */
package com.ixvoro.fragments.matchfacts;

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
import com.ixvoro.adapters.DailyMatchFactCharacteristicsAdapter;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.Characteristics_item;
import com.ixvoro.adapters.helpers.MatchForecast;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.DailyMatchFactCharacteristicsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyMatchFactCharacteristicsFragment extends Fragment implements
		AbsListView.OnScrollListener {

	ListView characteristicsListView;
	TeamStatsHeader teamStatsHeader;
	ItemsAdapter adapter;
	DailyMatchFactCharacteristicsAdapter dailyMatchFactCharacteristicsAdapter;
	DailyMatchFactCharacteristicsModel characteristicsModel;

	CallAddr webService;

	View staticHeader;
	ProgressBar progressbar;
	ImageView regionFlag;
	TextView staticHeaderTitle, isDetailedStaticTitle;
	/**
	 * True only when row 0 is the first visible row and its top edge sits exactly at the list's
	 * top; onScroll sets it.
	 */
	boolean enable;
	/**
	 * First visible position seen in the previous onScroll call. It is compared with the new
	 * position to tell whether the top row changed.
	 */
	int currentFirstItem = 0;
	/**
	 * Team names taken from info.homeName and info.awayName, which prefix each section header
	 * title.
	 */
	String HOME_NAME;
	String AWAY_NAME;

	private static final String TAG = "PlayerCharacteristicsFragment";

	long playerid;

	/**
	 * The row at the first visible position from the latest onScroll call.
	 */
	Items item;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_daily_score, container,
				false);

		adapter = new ItemsAdapter(getActivity());

		progressbar = (ProgressBar) view.findViewById(R.id.progressBar);
		characteristicsListView = (ListView) view
				.findViewById(R.id.scoreListView);
		staticHeader = view.findViewById(R.id.static_header);
		regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
		staticHeaderTitle = (TextView) staticHeader
				.findViewById(R.id.autoResizeTextView);
		isDetailedStaticTitle = (TextView) staticHeader
				.findViewById(R.id.detailsTextview);

		// The flag in the static header is hidden for this list, and only its title text is
		// updated later by onScroll.
		regionFlag.setVisibility(View.GONE);
		characteristicsListView.setAdapter(adapter);
		characteristicsListView.setOnScrollListener(this);

		// The progress bar is shown before parsing. populateData hides it at its end whether or
		// not parsing succeeded, because that call sits after its catch.
		progressbar.setVisibility(View.VISIBLE);

		populateData();

		return view;
	}

	/**
	 * Clears and rebuilds every row. A missing info, preMatch, characters, homeCharacter or
	 * awayCharacter object, or a missing section array, throws into the catch below and keeps the
	 * rows added so far. The forecast array is read through JSONUtils.getJSONArrayFromJSON instead
	 * of getJSONArray.
	 */
	public void populateData() {
		try {
			adapter.clear();
			String jsonString = getArguments().getString("json_data");
			JSONObject jObjType = new JSONObject(jsonString);

			JSONObject jObjectInfo = jObjType.getJSONObject("info");

			HOME_NAME = jObjectInfo.getString("homeName");
			AWAY_NAME = jObjectInfo.getString("awayName");

			JSONObject jObjectPreMatch = jObjType.getJSONObject("preMatch");
			JSONObject jsonCharaceristicsObject = jObjectPreMatch
					.getJSONObject("characters");

			// ---------------Home team characteristics------------------
			JSONObject jObjHomeCharaceristicsMatchFact = jsonCharaceristicsObject
					.getJSONObject("homeCharacter");
			JSONArray strengthsHomeJObj = jObjHomeCharaceristicsMatchFact
					.getJSONArray("strengths");

			// Headers are left-aligned, and their titles are what onScroll later copies into the
			// static header.
			teamStatsHeader = new TeamStatsHeader(HOME_NAME + " Strengths");
			teamStatsHeader.setGravity(Gravity.LEFT);
			adapter.add(teamStatsHeader);

			// An empty array still gets a placeholder row titled with the section name and built
			// with ValueInCharacteristics(false), so the section shows something under its header.
			if (strengthsHomeJObj.length() > 0) {
				for (int i = 0; i < strengthsHomeJObj.length(); i++) {
					JSONObject jsonObject = strengthsHomeJObj.getJSONObject(i);
					// The section key is passed along so each model records which of the three
					// lists it came from.
					jsonObjectArrayParsing("strengths", jsonObject);
				}
			} else {
				dailyMatchFactCharacteristicsAdapter = new DailyMatchFactCharacteristicsAdapter();
				dailyMatchFactCharacteristicsAdapter.setTitle("Strengths");
				dailyMatchFactCharacteristicsAdapter
						.ValueInCharacteristics(false);
				adapter.add(dailyMatchFactCharacteristicsAdapter);
			}

			JSONArray weaknessesHomejsonObject = jObjHomeCharaceristicsMatchFact
					.getJSONArray("weaknesses");
			teamStatsHeader = new TeamStatsHeader(HOME_NAME + " Weaknesses");
			teamStatsHeader.setGravity(Gravity.LEFT);
			adapter.add(teamStatsHeader);
			if (weaknessesHomejsonObject.length() > 0) {
				for (int i = 0; i < weaknessesHomejsonObject.length(); i++) {
					JSONObject jsonObject = weaknessesHomejsonObject
							.getJSONObject(i);
					jsonObjectArrayParsing("weaknesses", jsonObject);
				}
			} else {
				dailyMatchFactCharacteristicsAdapter = new DailyMatchFactCharacteristicsAdapter();
				dailyMatchFactCharacteristicsAdapter.setTitle("Weaknesses");
				dailyMatchFactCharacteristicsAdapter
						.ValueInCharacteristics(false);
				adapter.add(dailyMatchFactCharacteristicsAdapter);
			}
			
			JSONArray stylesHomejsonObject = jObjHomeCharaceristicsMatchFact
					.getJSONArray("styles");
			teamStatsHeader = new TeamStatsHeader(HOME_NAME + " Styles");
			teamStatsHeader.setGravity(Gravity.LEFT);
			adapter.add(teamStatsHeader);
			if (stylesHomejsonObject.length() > 0) {
				for (int i = 0; i < stylesHomejsonObject.length(); i++) {
					JSONObject jsonObject = stylesHomejsonObject
							.getJSONObject(i);
					jsonObjectArrayParsing("styles", jsonObject);
				}
			} else {
				dailyMatchFactCharacteristicsAdapter = new DailyMatchFactCharacteristicsAdapter();
				dailyMatchFactCharacteristicsAdapter.setTitle("Styles");
				dailyMatchFactCharacteristicsAdapter
						.ValueInCharacteristics(false);
				adapter.add(dailyMatchFactCharacteristicsAdapter);
			}

			// ---------------Away team characteristics------------------
			JSONObject jObjAwayCharaceristicsMatchFact = jsonCharaceristicsObject
					.getJSONObject("awayCharacter");
			// The away team gets the same three sections in the same order, so the list reads home
			// strengths, weaknesses and styles, then the away ones.
			JSONArray strengthsAwayJObj = jObjAwayCharaceristicsMatchFact
					.getJSONArray("strengths");

			teamStatsHeader = new TeamStatsHeader(AWAY_NAME + " Strengths");
			teamStatsHeader.setGravity(Gravity.LEFT);
			adapter.add(teamStatsHeader);
			if (strengthsAwayJObj.length() > 0) {
				for (int i = 0; i < strengthsAwayJObj.length(); i++) {
					JSONObject jsonObject = strengthsAwayJObj.getJSONObject(i);
					jsonObjectArrayParsing("strengths", jsonObject);
				}
			} else {
				dailyMatchFactCharacteristicsAdapter = new DailyMatchFactCharacteristicsAdapter();
				dailyMatchFactCharacteristicsAdapter.setTitle("Strengths");
				dailyMatchFactCharacteristicsAdapter
						.ValueInCharacteristics(false);
				adapter.add(dailyMatchFactCharacteristicsAdapter);
			}

			JSONArray weaknessesAwayjsonObject = jObjAwayCharaceristicsMatchFact
					.getJSONArray("weaknesses");

			teamStatsHeader = new TeamStatsHeader(AWAY_NAME + " Weaknesses");
			teamStatsHeader.setGravity(Gravity.LEFT);
			adapter.add(teamStatsHeader);
			if (weaknessesAwayjsonObject.length() > 0) {
				for (int i = 0; i < weaknessesAwayjsonObject.length(); i++) {
					JSONObject jsonObject = weaknessesAwayjsonObject
							.getJSONObject(i);
					jsonObjectArrayParsing("weaknesses", jsonObject);
				}
			} else {
				dailyMatchFactCharacteristicsAdapter = new DailyMatchFactCharacteristicsAdapter();
				dailyMatchFactCharacteristicsAdapter.setTitle("Weaknesses");
				dailyMatchFactCharacteristicsAdapter
						.ValueInCharacteristics(false);
				adapter.add(dailyMatchFactCharacteristicsAdapter);
			}
			
			JSONArray stylesAwayjsonObject = jObjAwayCharaceristicsMatchFact
					.getJSONArray("styles");
			
			teamStatsHeader = new TeamStatsHeader(AWAY_NAME + " Styles");
			teamStatsHeader.setGravity(Gravity.LEFT);
			adapter.add(teamStatsHeader);
			if (stylesAwayjsonObject.length() > 0) {
				for (int i = 0; i < stylesAwayjsonObject.length(); i++) {
					JSONObject jsonObject = stylesAwayjsonObject
							.getJSONObject(i);
					jsonObjectArrayParsing("styles", jsonObject);
				}
			} else {
				dailyMatchFactCharacteristicsAdapter = new DailyMatchFactCharacteristicsAdapter();
				dailyMatchFactCharacteristicsAdapter.setTitle("Styles");
				dailyMatchFactCharacteristicsAdapter
						.ValueInCharacteristics(false);
				adapter.add(dailyMatchFactCharacteristicsAdapter);
			}
			
			JSONArray matchForecast = JSONUtils.getJSONArrayFromJSON(jsonCharaceristicsObject, "matchForeCastItems");
			
			// The forecast header is added only when there is at least one sentence; unlike the
			// team sections, there is no placeholder.
			if(matchForecast.length() > 0){
				teamStatsHeader = new TeamStatsHeader("Match Forecast");
				teamStatsHeader.setGravity(Gravity.LEFT);
				adapter.add(teamStatsHeader);

				
				for(int i = 0; i < matchForecast.length(); i++)
				adapter.add(new MatchForecast(matchForecast.getJSONObject(i).getString("sentence")));
			}


			// Added after every section, including when the forecast is empty, so this item always
			// closes the list when parsing reaches it.
			adapter.add(new Characteristics_item());
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressbar.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check lets onDestroy finish when no web call was set up.
		if (webService != null) {
			webService.cancel(true);
		}
	}

	/**
	 * Reads name, isOffensive and level from one entry and tags the model with the section key.
	 * Its own try/catch skips a malformed entry with a stack trace, while the array's remaining
	 * entries still get rows and populateData carries on. Each call replaces the shared
	 * characteristicsModel and dailyMatchFactCharacteristicsAdapter fields.
	 */
	public void jsonObjectArrayParsing(String sCharacter, JSONObject jsonObject) {
		try {
			characteristicsModel = new DailyMatchFactCharacteristicsModel();

			characteristicsModel.setName(jsonObject.getString("name"));
			characteristicsModel.setIsOffensive(jsonObject
					.getBoolean("isOffensive"));
			characteristicsModel.setLevel(jsonObject.getInt("level"));
			characteristicsModel.setCharacteristics(sCharacter);

			dailyMatchFactCharacteristicsAdapter = new DailyMatchFactCharacteristicsAdapter(
					characteristicsModel);

			adapter.add(dailyMatchFactCharacteristicsAdapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Nothing is done for an empty list, including the top-of-list check below.
		if (totalItemCount > 0) {
			try {

				// If the position is out of range for the adapter field, the adapter is fetched
				// again from the ListView and the lookup retried once. A second failure falls to
				// the outer catch.
				try {
					item = adapter.getItem(firstVisibleItem);
				} catch (IndexOutOfBoundsException ioobe) {
					adapter = (ItemsAdapter) characteristicsListView
							.getAdapter();
					item = adapter.getItem(firstVisibleItem);
				}
				// The floating header is hidden at position 0, where the first header row itself
				// is on screen, and shown for any later top row.
				if (firstVisibleItem == 0)
					staticHeader.setVisibility(View.GONE);
				else
					staticHeader.setVisibility(View.VISIBLE);

				// Whenever the top row changes, this walks back from it to the nearest header, so
				// the title matches the section now on top, also after a fast fling down.
				if (firstVisibleItem != currentFirstItem) {
					// For example, if row 0 is a header, rows 1 to 3 are entries and row 4 is the
					// next header, a top row of 3 checks 3, 2, 1 and 0 and shows row 0's title.
					for (int i = firstVisibleItem; i >= 0; i--) {
						if (adapter.getItem(i).getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
							staticHeaderTitle.setText(adapter.getItem(i)
									.getTitle());
							break;
						}
					}
				} else {
					// When the top row has not moved, the title is refreshed only if that row is
					// itself a header.
					if (item.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						staticHeaderTitle.setText(item.getTitle());
					}
				}

				// Stored after the title update so the next call can tell whether the top row
				// moved.
				currentFirstItem = firstVisibleItem;

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Tracks whether the list is scrolled to its very top
			if (characteristicsListView != null
					&& characteristicsListView.getChildCount() > 0) {
				// Both checks are needed, because row 0 can be the first visible row while partly
				// scrolled off. For example, a top at -20 pixels leaves enable false.
				boolean firstItemVisible = characteristicsListView
						.getFirstVisiblePosition() == 0;
				boolean topOfFirstItemVisible = characteristicsListView
						.getChildAt(0).getTop() == 0;
				enable = firstItemVisible && topOfFirstItemVisible;
			}
		}
	}
}
