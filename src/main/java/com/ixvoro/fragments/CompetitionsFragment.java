/*
 * Shows football competitions in a list with three sections: favourites read from the local
 * database, popular stages taken from the web response, and every region grouped under its group
 * key. onCreateView binds the views and the row-click handler, then starts callWebService, which
 * passes this fragment to CallAddr as the result listener. getWebResult rebuilds all adapter rows
 * and a matching label list for the letter side bar, and may queue another fetch on autoRefresh
 * after maxAge seconds. onScroll keeps the pinned header title in step with the nearest header row
 * at or above the top visible row. onDestroy drops queued refreshes and cancels the request.
 */
package com.ixvoro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.CompetitionsAdapter;
import com.ixvoro.adapters.helpers.MatchReportListItem;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.customviews.SideBarView;
import com.ixvoro.fragments.competitions.CompetitionsStage;
import com.ixvoro.fragments.competitions.CompetitionsStageTabs;
import com.ixvoro.interfaces.Items;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.CompetitionsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.sqlite.DatabaseHandler;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.CompetitionComparator;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * Showing Competitions by ListView
 * 
 */
public class CompetitionsFragment extends Fragment implements
		OnWebServiceResult, AbsListView.OnScrollListener {

	/**
	 * Holds header rows, placeholder rows and competition rows; the letter side bar is bound to it
	 * in onCreateView.
	 */
	ListView competitionlist;
	/**
	 * loader
	 */
	ProgressBar progressBar;
	/**
	 * Listener used to switch fragments in the activity
	 */
	OnFragmentChangeListener fragmentChanger;
	/**
	 * WebService Calling Class
	 */
	CallAddr webService;
	/**
	 * Auto Refresh
	 */
	Handler autoRefresh;
	/**
	 * TeamStatsHeader instance
	 */
	TeamStatsHeader teamHeader;
	/**
	 * CompetitionsModel instance
	 */
	CompetitionsModel model;
	/**
	 * List of popular CompetitionsModel items
	 */
	ArrayList<CompetitionsModel> ComModelArr;
	/**
	 * First visible list item
	 */
	Items item;
	/**
	 * Adapter instance
	 */
	ItemsAdapter adapter;
	/**
	 * Databasehandler instance
	 */
	DatabaseHandler databaseHandler;
	/**
	 * Static header shown above the list
	 */
	View staticHeader;
	/**
	 * Instance of TextView for the header title
	 */
	TextView staticHeaderTitle;
	/**
	 * Instance of Textview for Details
	 */
	TextView isDetailedStaticTitle;
	/**
	 * Instance of region flag
	 */
	ImageView regionFlag;

	/**
	 * Top row position seen on the previous onScroll call; starts at 0, the Favourites header.
	 */
	int currentFirstItem = 0;

	/**
	 * The same instance is posted each time, so removeCallbacks can find and drop a pending
	 * refresh before a new one is queued.
	 */
	Runnable refreshRunnable;

	ArrayList<String> arrListArray = new ArrayList<String>();

	SideBarView letterSideBarView;

	/**
	 * True only when the first row is at position 0 and its top is at 0, as worked out at the end
	 * of onScroll.
	 */
	boolean enable;

	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		// keep fragment instance across activity recreation
		setRetainInstance(true);

		// The adapter starts empty; rows are only added when a response reaches getWebResult.
		adapter = new ItemsAdapter(getActivity());
		databaseHandler = new DatabaseHandler(getActivity());
		// One handler for the fragment's life, so onDestroy can drop what it queued.
		if (autoRefresh == null)
			autoRefresh = new Handler();
		competitionlist = (ListView) view.findViewById(R.id.listView1);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

		staticHeader = view.findViewById(R.id.static_header);
		regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
		staticHeaderTitle = (TextView) staticHeader.findViewById(R.id.autoResizeTextView);
		isDetailedStaticTitle = (TextView) staticHeader.findViewById(R.id.detailsTextview);

		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);

		regionFlag.setVisibility(View.GONE);
		letterSideBarView = (SideBarView) view
				.findViewById(R.id.letterSideBarView);

		
		LayoutInflater inflator = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The side bar jumps within this list, using the labels handed to the adapter in
		// getWebResult.
		letterSideBarView.setListView(competitionlist);

		competitionlist.setOnScrollListener(this);

		competitionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked row's model decides which screen opens.
				CompetitionsAdapter model = (CompetitionsAdapter) adapter.getItem(position);
				Bundle args = new Bundle();
				
				
				// Popular and favourite rows open the stage tabs with tournament name and stage
				// id; region rows open CompetitionsStage titled by region name only, with no stage
				// id.
				switch(model.getItem().getCompetitionType()){
				case POPULAR :
				case FAVOURAITES :
					CompetitionsStageTabs stageTab = new CompetitionsStageTabs();
					args.putString("title", model.getItem().getTournamentName());
					args.putLong("stage_id", model.getItem().getStageId());
					stageTab.setArguments(args);
					fragmentChanger.onFragmentChange(stageTab,"match_detail");
					break;
				case NORMAL :
					CompetitionsStage stage = new CompetitionsStage();
					args.putString("title", model.getItem().getRegionName());
					stage.setArguments(args);
					fragmentChanger.onFragmentChange(stage,"match_detail");
					break;
				}
			}
		});

		refreshRunnable = new Runnable() {

			@Override
			public void run() {
				callWebService();
			}
		};

		// The first fetch starts as soon as the view exists; the progress bar stays until a result
		// arrives.
		callWebService();
		// Setting the color scheme for the swipe to refresh
		swipeRefreshLayout.setColorSchemeResources(R.color.green,
				R.color.primaryColorDark, R.color.primaryColor,
				R.color.tabsScrollColor);

		return view;
	}

	/**
	 * Remove item from favourites
	 * 
	 * @param adapter
	 */
	public void removeItem(CompetitionsAdapter adapter) {

		// Takes the row out at once; after 2000 ms the database is checked, and if no favourites
		// are left a placeholder goes in at position 1, just under the Favourites header at row 0.
		this.adapter.removeItem(adapter);

		// A separate Handler from autoRefresh, so the removeCallbacksAndMessages call in onDestroy
		// does not reach this task.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (databaseHandler.getAllCompetitions().size() <= 0) {
					CompetitionsFragment.this.adapter
							.add(1,
									new MatchReportListItem(
											"You have no Favouraite Competition",
											CommonUtils.MATCH_REPORT_ROW.NO_ITEM));
				}
			}
		}, 2000);
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).invalidateActionBar(
				"Competitions", Constants.TITLE_TYPE.NORMAL, false);
		CommonUtils.trackScreen(getActivity(),
				"Competitions");
	}

	/**
	 * Fragment Attach
	 */
	@Override
	public void onAttach(Activity activity) {
		// The hosting activity must implement OnFragmentChangeListener, or this cast throws
		// ClassCastException.
		fragmentChanger = (OnFragmentChangeListener) activity;
		super.onAttach(activity);
	}

	/**
	 * Calling WebService to get List
	 */
	public void callWebService() {
		// With no network, only an alert is shown and no request is made, so the progress bar
		// stays visible.
		if (new NetworkStatus(getActivity()).isNetworkAvailable()) {
			webService = new CallAddr(getActivity(),
					new WebServiceApis(getActivity()).getCompetitionsApi(),
					null, Constants.SERVICE_TYPE.COMPETITIONS_TYPE, this);
			webService.execute();
		} else {
			CommonUtils.showAlertDialog(getActivity(),
					"No Network Connection",
					"Please check your internet connection.");
		}
	}

	/**
	 * For any other service type the switch does nothing, but the lines after it still run. A
	 * parse error is printed, the rows added before it stay, and the list is still shown.
	 */
	@Override
	public void getWebResult(Constants.SERVICE_TYPE type, String result) {
		
		switch (type) {
		case COMPETITIONS_TYPE:
			try {
				// Each label added below matches one adapter row: "*" for the Favourites section,
				// "#" for Popular, then the group key and each region name. A reload replaces the
				// rows, so both start empty.
				arrListArray.clear();
				adapter.clear();
				ComModelArr = new ArrayList<CompetitionsModel>();
				JSONObject results = new JSONObject(result);
				JSONArray regionGroups = results.getJSONArray("regionGroups");
				teamHeader = new TeamStatsHeader("Favourites");
				teamHeader.setGravity(Gravity.LEFT);
				adapter.add(teamHeader);

				ArrayList<CompetitionsModel> modelList = databaseHandler
						.getAllCompetitions();
				// With no favourites, a placeholder row is added, so the section still has a
				// header plus one row and needs two labels.
				if (modelList.size() == 0) {
					adapter.add(new MatchReportListItem(
							"You have no Favouraite Competition",
							CommonUtils.MATCH_REPORT_ROW.NO_ITEM));
					arrListArray.add("*");
				}

				arrListArray.add("*");
				for (int h = 0; h < modelList.size(); h++) {
					CompetitionsAdapter competitionsAdapter =new CompetitionsAdapter(
							getActivity(), modelList.get(h));
					competitionsAdapter.setFragment(this);
					adapter.add(competitionsAdapter);
					arrListArray.add("*");
				}

				teamHeader = new TeamStatsHeader("Popular Competitions");
				arrListArray.add("#");
				teamHeader.setGravity(Gravity.LEFT);
				adapter.add(teamHeader);
				for (int i = 0; i < regionGroups.length(); i++) {
					JSONObject regionGroupsName = regionGroups
							.getJSONObject(i);
					JSONArray regions = regionGroupsName
							.getJSONArray("regions");

					for (int j = 0; j < regions.length(); j++) {
						JSONObject regionsName = regions.getJSONObject(j);
						JSONArray stages = regionsName.getJSONArray("stages");

						for (int k = 0; k < stages.length(); k++) {

							JSONObject stagesName = stages.getJSONObject(k);
							// Only stages that carry popularSortOrder count as popular; a stage
							// listed under several regions is added once per region.
							if (stagesName.has("popularSortOrder")) {
								model = new CompetitionsModel();
								model.setRegionCode(regionsName
										.getString("regionCode"));
								model.setTournamentName(stagesName
										.getString("tournamentName"));
								model.setStageId(stagesName
										.getLong("stageId"));
								model.setTournamentId(stagesName
										.getLong("tournamentId"));
								model.setPopularSortOrder(stagesName
										.getLong("popularSortOrder"));
								model.setCompetitionType(CommonUtils.COMPETITION_TYPE.POPULAR);
								ComModelArr.add(model);
							}
						}
					}
				}

				// Sorted before any popular row is added, so row order and label order agree.
				Collections.sort(ComModelArr, new CompetitionComparator());

				for (int h = 0; h < ComModelArr.size(); h++) {
					adapter.add(new CompetitionsAdapter(getActivity(),
							ComModelArr.get(h)));
					arrListArray.add("#");
				}

				// Second pass over the same groups: each group key becomes a header row and each
				// region becomes a NORMAL row.
				for (int i = 0; i < regionGroups.length(); i++) {
					JSONObject regionGroupsName = regionGroups
							.getJSONObject(i);
					model = new CompetitionsModel();
					model.setKey(regionGroupsName.getString("key"));
					teamHeader = new TeamStatsHeader(
							regionGroupsName.getString("key"));
					teamHeader.setGravity(Gravity.LEFT);
					adapter.add(teamHeader);
					arrListArray.add(regionGroupsName.getString("key"));
					
					JSONArray regions = regionGroupsName
							.getJSONArray("regions");
					for (int j = 0; j < regions.length(); j++) {
						JSONObject regionsName = regions.getJSONObject(j);
						model = new CompetitionsModel();

						arrListArray.add(regionsName
								.getString("regionName"));
						model.setRegionName(regionsName
								.getString("regionName"));
						model.setRegionCode(regionsName
								.getString("regionCode"));
						model.setCompetitionType(CommonUtils.COMPETITION_TYPE.NORMAL);
						adapter.add(new CompetitionsAdapter(getActivity(),
								model));

					}
				}
				letterSideBarView.setVisibility(View.VISIBLE);
				// maxAge is in seconds, for example 60 gives a delay of 60000 ms. If autoRefresh
				// is false, no further fetch is queued. A missing key throws here, after the list
				// is built, and no refresh is scheduled.
				int maxAgeInt=results.getInt("maxAge");
				if(results.getBoolean("autoRefresh")){
					if(autoRefresh != null){
						// Dropping the earlier runnable first keeps at most one refresh pending,
						// even if responses arrive close together.
						autoRefresh.removeCallbacks(refreshRunnable);
					}
					autoRefresh.postDelayed(refreshRunnable, maxAgeInt*1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		}
		

		// Runs for every result, including after a parse failure, so the side bar labels and the
		// list always reflect whatever rows were added.
		adapter.setAllCompetitionNames(arrListArray);
		progressBar.setVisibility(View.GONE);
		competitionlist.setAdapter(adapter);
	}

	/**
	 * Cancel WebService if exists
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A refresh left queued would run after the fragment is gone, with no activity.
		if (autoRefresh != null)
			autoRefresh.removeCallbacksAndMessages(null);

		if (webService != null) {
			// Cancels the request still in flight, if any.
			webService.cancel(true);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Nothing to do while the list has no rows, for example before the first response.
		if (totalItemCount > 0) {

			try {
				try {
					item = adapter.getItem(firstVisibleItem);
					
				} catch (IndexOutOfBoundsException e) {
					// If the field's adapter has fewer rows than the list reports, the lookup is
					// retried on the adapter the list itself holds.
					adapter = (ItemsAdapter) competitionlist.getAdapter();
					item = adapter.getItem(firstVisibleItem);
				}

				// At the top the real Favourites header row is visible, so the pinned copy would
				// only show it twice.
				if (firstVisibleItem == 0) {
					staticHeader.setVisibility(View.GONE);
				} else {
					staticHeader.setVisibility(View.VISIBLE);
				}

				// Whenever the first visible row changes, the title is taken from the nearest
				// header at or above it, so a fast fling past a header still shows the right one.
				if (firstVisibleItem != currentFirstItem) {
					// Walks back from the top row; for example, with headers at 0 and 5 and top
					// row 8, rows 8, 7, 6 and 5 are checked and row 5's title is shown.
					for (int var = firstVisibleItem; var >= 0; var--) {
						if (adapter.getItem(var).getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
							staticHeaderTitle.setText(adapter.getItem(var)
									.getTitle());
							break;
						}
					}
				} else {

					// When the top row is unchanged, the title changes only if that row is itself
					// a header.
					if (item.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						staticHeaderTitle.setText(item.getTitle());
					}
				}
				// Kept to tell on the next call whether the top row changed.
				currentFirstItem = firstVisibleItem;

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Needs at least one child view, because getChildAt(0) gives the top row's on-screen
			// view, and its top is 0 only when that row is not scrolled partly out of view.
			if (competitionlist != null && competitionlist.getChildCount() > 0) {
				// check if the first item of the list is visible
				boolean firstItemVisible = (competitionlist
						.getFirstVisiblePosition() == 0);
				// check if the top of the first item is visible
				boolean topOfFirstItemVisible = (competitionlist
						.getChildAt(0).getTop() == 0);
				// enabling or disabling the refresh layout
				enable = firstItemVisible && topOfFirstItemVisible;
			}
		}
	}

}
