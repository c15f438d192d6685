/*
 * Fetches one date's live-score data from a web service, parses it into stages and matches, and
 * fills a sectioned list with one header per stage followed by that stage's matches, narrowed by
 * the current filter. callWebService starts the request. getWebResult parses the JSON, rebuilds
 * stagesArrayList, matchesArrayList and stagesHashArray, calls refresh, reports counts to the
 * parent LiveScoresFragment and may queue the next request on the autoRefresh handler. The four
 * list builders share one walk over stages and matches and each ends in refreshListAsOrientation.
 * onScroll keeps a pinned header showing the stage of the top visible row and allows
 * pull-to-refresh only at the very top. onAttach must run before onCreateView, which builds the
 * adapter, loader and listener from the static activity reference.
 */
package com.ixvoro.fragments.livescores;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.ListAdapter;
import com.ixvoro.adapters.helpers.Header;
import com.ixvoro.adapters.helpers.ListItem;
import com.ixvoro.fragments.LiveScoresFragment;
import com.ixvoro.fragments.matchfacts.DailyMatchFactsTabs;
import com.ixvoro.interfaces.Items;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.Matches;
import com.ixvoro.models.Stages;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.sqlite.DatabaseHandler;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.CommonUtils.LIVE_SCORE_FILTER;
import com.ixvoro.utils.CommonUtils.ROW_TYPE;
import com.ixvoro.utils.Constants.SERVICE_TYPE;
import com.ixvoro.utils.WebServiceApis;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DailyLiveScore extends Fragment implements View.OnClickListener,
		OnWebServiceResult, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	String TAG = "DailyLiveScore";
	/**
	 * Static, so every instance shares whichever activity attached last; onAttach sets it, and
	 * onCreateView builds the adapter, image loader, API helper and fragment changer from it.
	 */
	private static MainActivity activity;
	/**
	 * Parent fragment; it receives the footer counts and is handed to every match row.
	 */
	private static LiveScoresFragment mainFrag;

	ListView scoreListView;
	ProgressBar progressBar;

	String todayDate;
	String dateId;
	int stagesId;

	/**
	 * Counts from the last parsed response, kept so setFooterDataFromDailyLiveScore can replay
	 * them without a new request.
	 */
	int allCountInt, inPlayCountInt, upcomingCountInt;
	String homeStr, awayStr;
	Loader imageLoader;
	WebServiceApis apis;
	OnFragmentChangeListener fragmentChanger;
	ListAdapter adapter;

	/**
	 * The firstVisibleItem seen by the previous onScroll call.
	 */
	int currentFirstItem = 0;
	Items item;
	View staticHeader;
	ImageView regionFlag;
	TextView staticHeaderTitle,isDetailedStaticTitle;
	ListItem listItems;
	SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Keeps its last value when the list has no children, so the swipe layout stays as it was.
	 */
	boolean enable;
	Handler autoRefresh;
	Runnable refreshRunnable;

	LinearLayout adViewContainer;
	AdView adView;

	Stages stagesModel;
	List<Stages> stagesArrayList;
	List<Matches> matchesArrayList;
	/**
	 * Stage id to stage; when two stages share an id, the first one parsed is kept.
	 */
	SparseArray<Stages> stagesHashArray;

	Matches matchesModel;

	// parse jsonObject
	JSONObject jsonobj, matchJsonObj;
	Header header;
	CharSequence[] Titles = new CharSequence[] {};

	/**
	 * Match ids stored for this date, read fresh by getNotification on every rebuild.
	 */
	ArrayList<Long> notificationArrayList;

	List<NameValuePair> params;
	/**
	 * The request in flight, kept so the next callWebService can cancel it.
	 */
	CallAddr webService;

	LIVE_SCORE_FILTER filter;

	int matchId;

	DatabaseHandler databaseHandler;

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container, Bundle savedInstanceState) {
		// One handler for the fragment's life, so onDestroy can drop what it queued.
		if (autoRefresh == null)
			autoRefresh = new Handler();
		// A new banner is made for each view; it only joins the list on today's page.
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

		View view = inflater.inflate(R.layout.fragment_daily_score, container,
				false);

		// to get filter option
		if (getArguments() != null && getArguments().containsKey("filter")) {
			// Filter argument 0 to 3 maps to ALL, IN_PLAY, UPCOMING and NOTIFICATIONS; any other
			// value leaves filter unchanged.
			switch (getArguments().getInt("filter")) {
				case 0:
					filter = LIVE_SCORE_FILTER.ALL;
					break;
				case 1:
					filter = LIVE_SCORE_FILTER.IN_PLAY;
					break;
				case 2:
					filter = LIVE_SCORE_FILTER.UPCOMING;
					break;
				case 3:
					filter = LIVE_SCORE_FILTER.NOTIFICATIONS;
					break;
			}
		} else {
			filter = LIVE_SCORE_FILTER.ALL;
		}
		// Sent as "id" to the service, stamped on every parsed match and used as the key for
		// stored notifications.
		dateId = getArguments().getString("fragment_date");
		stagesArrayList = new ArrayList<Stages>();
		matchesArrayList = new ArrayList<Matches>();
		stagesHashArray = new SparseArray<Stages>();
		adapter = new ListAdapter(activity);
		imageLoader = new Loader(activity);
		apis = new WebServiceApis(activity);
		fragmentChanger = (OnFragmentChangeListener) activity;

		imageLoader.setStubId(R.drawable.demo_flag);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		scoreListView = (ListView) view.findViewById(R.id.scoreListView);

		// Pinned header drawn over the list; onScroll fills it from the nearest stage header.
		staticHeader = view.findViewById(R.id.static_header);

		regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
		staticHeaderTitle = (TextView) staticHeader
				.findViewById(R.id.autoResizeTextView);
		isDetailedStaticTitle = (TextView) staticHeader.findViewById(R.id.detailsTextview);
		mSwipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.activity_main_swipe_refresh_layout);
		// Stays visible until the first result arrives or the network check fails.
		progressBar.setVisibility(View.VISIBLE);
		// swipe refresh layout
		mSwipeRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						try {
							callWebService();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		// Posted by getWebResult when the response sets autoRefresh, after maxAge seconds.
		refreshRunnable = new Runnable() {
			@Override
			public void run() {
				callWebService();
			}
		};

		scoreListView.setOnScrollListener(this);
		scoreListView.setOnItemClickListener(this);

		databaseHandler = new DatabaseHandler(getActivity());

		// The banner is a non-selectable list header only on today's page, so list positions there
		// are one ahead of adapter indexes; onItemClick and onScroll correct for this. Header
		// views go in before setAdapter, which older ListView versions require.
		if (getArguments().getString("today_date").equalsIgnoreCase(dateId)) {
			scoreListView.addHeaderView(adView, null, false);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adView.setVisibility(View.VISIBLE);
				}
			});
		}

		scoreListView.setAdapter(adapter);

		return view;
	}

	// This will be called after onCreateView method
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter.clear();

		// Without a network the request is skipped and only the spinner is hidden, leaving an
		// empty list.
		if (new NetworkStatus(activity).isNetworkAvailable()) {

			callWebService();
		} else {
			CommonUtils.showAlertDialog(activity, "No Network Connection",
					"Please check your internet connection.");
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Forces a fresh request, just as a pull-to-refresh does.
	 */
	public void reload() {
		callWebService();
	}

	/**
	 * Requests the live scores for this fragment's date, cancelling any running request.
	 * */
	public void callWebService() {
		if (new NetworkStatus(getActivity()).isNetworkAvailable()) {
			stagesArrayList.clear();
			matchesArrayList.clear();

			params = new ArrayList<NameValuePair>();
			// The request carries the date id and the device's current time-zone offset.
			params.add(new BasicNameValuePair("id", dateId));
			params.add(new BasicNameValuePair("tzo", CommonUtils
					.getCurrentTimeZoneOffset()));

			// Any request still running is cancelled before a new one starts, so two requests do
			// not overlap.
			if (webService != null) {
				webService.cancel(true);
			}
			mSwipeRefreshLayout.setRefreshing(true);

			// The result comes back through getWebResult tagged SERVICE_TYPE.LIVE_SCORES.
			webService = new CallAddr(activity, new WebServiceApis(activity)
					.getLiveScoreList(""), params,
					SERVICE_TYPE.LIVE_SCORES, this);

			webService.execute();
		} else {
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
					"Please check your internet connection.");
			progressBar.setVisibility(View.GONE);
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Copies the date and page position arguments into the saved state.
		outState.putString("fragment_date", getArguments().getString(
				"fragment_date"));
		outState.putLong("fragment_position", getArguments().getLong(
				"fragment_position"));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Tells each match row the new orientation without fetching again.
		refreshListAsOrientation();
	}

	/** Handles the web service result. */
	@Override
	public void getWebResult(SERVICE_TYPE serviceName, String result) {
		switch (serviceName) {

			case LIVE_SCORES:
				try {
					// Everything is rebuilt from scratch. If parsing throws partway, the catch
					// keeps what was built so far, and the spinner is still hidden and the ad
					// still loaded below.
					adapter.clear();
					stagesArrayList = new ArrayList<Stages>();
					matchesArrayList = new ArrayList<Matches>();
					stagesHashArray = new SparseArray<Stages>();

					final JSONObject reader = new JSONObject(result);
					// getInt throws when a count is missing, which ends parsing before any stage
					// is read.
					allCountInt = reader.getInt("allCount");
					inPlayCountInt = reader.getInt("inPlayCount");
					upcomingCountInt = reader.getInt("upcomingCount");

					JSONArray stagesJsonArray = reader.getJSONArray("stages");
					// For Stages
					for (int i = 0; i < stagesJsonArray.length(); i++) {
						stagesModel = new Stages();

						JSONObject jsonobj = stagesJsonArray.getJSONObject(i);

						stagesModel.setStageid(jsonobj.getInt("id"));
						stagesModel.setTournamentId(jsonobj
								.getInt("tournamentId"));
						stagesModel.setName(jsonobj.getString("name"));
						stagesModel.setRegionCode(jsonobj
								.getString("regionCode"));
						stagesModel.setRegionName(jsonobj
								.getString("regionName"));
						stagesModel
								.setPopular(jsonobj.getBoolean("isPopular"));
						stagesModel.setDetailed(jsonobj
								.getBoolean("isDetailed"));
						stagesModel.setSortOrder(jsonobj.getInt("sortOrder"));

						// Duplicates are judged by Stages.equals, so a repeated stage gets only
						// one header.
						if (!stagesArrayList.contains(stagesModel)) {
							stagesArrayList.add(stagesModel);
						}

						// add stages id as key stagesModel as value in hash
						// table
						if (null == stagesHashArray.get(
								stagesModel.getStageid(), null)) {
							stagesHashArray.put(stagesModel.getStageid(),
									stagesModel);
						}
					} // end loop: for Stages

					// Headers added here do not last, because refresh(filter) below resets the
					// adapter and rebuilds it; the lasting work of this loop is filling
					// matchesArrayList.
					for (int k = 0; k < stagesArrayList.size(); k++) {
						header = new Header(getActivity(),
								stagesArrayList.get(k));
						stagesId = stagesArrayList.get(k).getStageid();
						adapter.add(header);

						// parse JSON for Matches
						JSONArray matchesJsonArray = reader
								.getJSONArray("matches");

						// The whole matches array is parsed again for every stage, and a match is
						// kept only on the pass whose stage id it carries. With 2 stages and 10
						// matches the array is read twice and each match kept once; a match whose
						// stageId names no stage is never kept.
						for (int j = 0; j < matchesJsonArray.length(); j++) {
							matchesModel = new Matches();

							matchJsonObj = matchesJsonArray.getJSONObject(j);

							matchesModel.setMatchId(matchJsonObj.getInt("id"));
							matchesModel.setStageId(matchJsonObj
									.getInt("stageId"));
							matchesModel.setStartTimeUtc(matchJsonObj
									.getString("startTimeUtc"));
							matchesModel.setStatus(matchJsonObj
									.getInt("status"));
							matchesModel.setElapsed(matchJsonObj
									.getString("elapsed"));
							matchesModel.setDateId(dateId);
							// Scores and ratings are optional; when absent, the model keeps its
							// default.
							if (matchJsonObj.has("homeScore")) {
								matchesModel.setHomeScore(matchJsonObj
										.getInt("homeScore"));
							}
							if (matchJsonObj.has("awayScore")) {
								matchesModel.setAwayScore(matchJsonObj
										.getInt("awayScore"));
							}
							matchesModel.setHomeName(matchJsonObj
									.getString("homeName"));
							matchesModel.setAwayName(matchJsonObj
									.getString("awayName"));
							matchesModel.setHomeRedCards(matchJsonObj
									.getInt("homeRedCards"));
							matchesModel.setAwayRedCards(matchJsonObj
									.getInt("awayRedCards"));
							matchesModel.setHasPreview(matchJsonObj
									.getBoolean("hasPreview"));

							if (matchJsonObj.has("homeRating")) {
								matchesModel.setHomeRating(matchJsonObj
										.getDouble("homeRating"));
							}
							if (matchJsonObj.has("awayRating")) {
								matchesModel.setAwayRating(matchJsonObj
										.getDouble("awayRating"));
							}
							matchesModel.setHasMom(matchJsonObj
									.getBoolean("hasMom"));
							matchesModel.setAggregateWinnerField(matchJsonObj
									.getInt("aggregateWinnerField"));

							// add only if it is for single stage
							if (stagesId == matchesModel.getStageId()
									&& !matchesArrayList.contains(matchesModel)) {
								matchesArrayList.add(matchesModel);
							}
						} // end of for loop for parsing JSON for Matches

					} // end of for loop over stages

					// Builds the visible rows for the current filter from the lists just filled.
					refresh(filter);

					// required fields: a missing one aborts the update
					reader.getString("id");
					reader.getString("lastModified");
					// The footer gets the three counts, the number of stored notifications for
					// this date and this page's position.
					mainFrag.setFooterData(allCountInt, inPlayCountInt,
							upcomingCountInt,
							databaseHandler.getAllNotification(dateId).size(),
							getArguments().getLong("fragment_position"));

					// maxAge is multiplied by 1000 for postDelayed, which takes milliseconds; for
					// example 30 gives 30000.
					final long maxAgeInt = reader.getInt("maxAge") * 1000;
					final boolean autoRefreshing = reader
							.getBoolean("autoRefresh");

					// The pending refresh is removed before a new one is posted, so at most one
					// stays queued; when autoRefresh is false, no new one is posted.
					if (autoRefreshing) {
						if (null != autoRefresh)
							autoRefresh.removeCallbacks(refreshRunnable);

						autoRefresh.postDelayed(refreshRunnable, maxAgeInt);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Runs whether parsing succeeded or failed.
				progressBar.setVisibility(View.GONE);
				mSwipeRefreshLayout.setRefreshing(false);

				// A new ad request goes out with each result, even on pages where the banner is
				// not in the list.
				final AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);

				break;
			default:
				break;
		}
	}

	// remove match from adapter
	public void removeItem(ListItem listItem) {
		// Only the adapter row is removed; matchesArrayList keeps the match, so the next refresh
		// rebuilds the row if the filter still admits it.
		adapter.removeItem(listItem);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity and the parent fragment a LiveScoresFragment, or these
		// casts throw ClassCastException.
		DailyLiveScore.activity = (MainActivity) activity;
		mainFrag = (LiveScoresFragment) getParentFragment();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// On today's page the banner sits at list position 0, so tapping position 3 reads adapter
		// index 2.
		int pos = position;
		// the ad header view takes position 0 on today's list
		if (getArguments().getString("today_date").equalsIgnoreCase(dateId)) {
			pos = position - 1;
		}
		Items item = adapter.getItem(pos);

		// Taps on stage headers do nothing.
		if (item.getViewType() == ROW_TYPE.LIST_ITEM) {
			final Matches model = ((ListItem) adapter.getItem(pos)).getItem();
			final int status = model.getStatus();

			// Status 1 opens the match-facts tabs titled "Home vs Away"; any other status opens
			// the match detail titled with the score, such as "Home 2 : 1 Away".
			switch (status) {
				case 1: // for Upcoming matches

					final DailyMatchFactsTabs dailyMatchFactsTabs = new DailyMatchFactsTabs();
					Bundle bundle = new Bundle();
					bundle.putString(
							"title",
							model.getHomeName() + " vs " + model.getAwayName());
					bundle.putLong("match_id", model.getMatchId());

					dailyMatchFactsTabs.setArguments(bundle);

					fragmentChanger.onFragmentChange(dailyMatchFactsTabs,
							"Daily Match Facts");

					break;
				default: // for all other match statuses

					final MatchDetailFragment matchDetail = new MatchDetailFragment();

					bundle = new Bundle();
					bundle.putString(
							"title",
							model.getHomeName() + " " + model.getHomeScore()
									+ " : " + model.getAwayScore() + " "
									+ model.getAwayName());
					bundle.putLong("match_id", model.getMatchId());

					matchDetail.setArguments(bundle);

					fragmentChanger.onFragmentChange(matchDetail,
							"match_detail");
					break;

			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		try {
			// At the top the real first header is on screen, so the pinned copy is hidden.
			if (firstVisibleItem == 0) {
				staticHeader.setVisibility(View.GONE);
			} else {
				staticHeader.setVisibility(View.VISIBLE);
			}

			if (totalItemCount > 0 && firstVisibleItem > 0) {

				// List positions count the ad banner on today's page; adapter indexes don't.
				int first = firstVisibleItem - scoreListView.getHeaderViewsCount();
				try {
					item = adapter.getItem(first);
				} catch (IndexOutOfBoundsException ie) {
					try {
						// On an index miss the adapter is read back from the list and tried once
						// more; if that also fails, the method returns, skipping the swipe-enable
						// update at its end.
						adapter = (ListAdapter) scoreListView.getAdapter();
						item = adapter.getItem(first);
					} catch (Exception e1) {
						e1.printStackTrace();
						return;
					}
				}

				// Whenever the top row changes, it may be a match. The loop walks back to the
				// nearest header above it, also after a fast fling down has skipped that header.
				if (firstVisibleItem != currentFirstItem) {
					// find the nearest header above
					for (int k = first; k >= 0; k--) {
						// Walks up from the top row to the first header. With first = 5, where
						// rows 4 and 3 are matches and row 2 is a header, the pinned header shows
						// row 2's flag and title.
						if (adapter.getItem(k).getViewType() == ROW_TYPE.HEADER_ITEM) {

							// header region code getRegionImage from
							// apiClass
							imageLoader
									.displayImage(
											apis.getRegionFlag(((Header) adapter
													.getItem(k))
													.getItem()
													.getRegionCode()),
											regionFlag);

							// header title using autofitTextView
							staticHeaderTitle.setText(adapter.getItem(
									k).getTitle());
							if (((Header) adapter.getItem(k)).getItem()
									.isDetailed()) {
								isDetailedStaticTitle
										.setVisibility(View.VISIBLE);
							} else {
								isDetailedStaticTitle
										.setVisibility(View.GONE);
							}
							break;
						}
					}// end for
				} else {
					// When the top row has not changed, the pinned header is updated only if that
					// row is a header; this branch also sets the "Detailed" text.
					if (item.getViewType() == ROW_TYPE.HEADER_ITEM) {

						// header region code getRegionImage from
						// apiClass
						imageLoader.displayImage(apis
								.getRegionFlag(((Header) item)
										.getItem().getRegionCode()),
								regionFlag);

						// header title using autofitTextView

						staticHeaderTitle.setText(item.getTitle());
						Log.i("title", item.getTitle());

						if (((Header) item).getItem().isDetailed()) {
							isDetailedStaticTitle
									.setVisibility(View.VISIBLE);
							isDetailedStaticTitle.setText("Detailed");
						} else {
							isDetailedStaticTitle
									.setVisibility(View.GONE);
						}
					}// end if
				}// end else

				// Remembered so the next call can tell whether the top row changed.
				currentFirstItem = firstVisibleItem;
			}// end if
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Pull-to-refresh is enabled only when row 0 is first and its top edge is at 0; a list
		// scrolled a few pixels has a negative top and stays disabled.
		if (scoreListView != null && scoreListView.getChildCount() > 0) {

			// check if the first item of the list is visible
			boolean firstItemVisible = scoreListView
					.getFirstVisiblePosition() == 0;

			// check if the top of the first item is visible
			boolean topOfFirstItemVisible = scoreListView.getChildAt(0).getTop() == 0;

			// enabling or disabling the refresh layout
			enable = firstItemVisible && topOfFirstItemVisible;
		}
		mSwipeRefreshLayout.setEnabled(enable);
	}

	/**
	 * The counts come from the last response; the notification count is read from the database
	 * again.
	 */
	public void setFooterDataFromDailyLiveScore(LiveScoresFragment frag) {
		frag.setFooterData(allCountInt, inPlayCountInt, upcomingCountInt,
				databaseHandler.getAllNotification(dateId).size(), getArguments().getLong(
						"fragment_position"));
	}

	/**
	 * Only stores the filter; refresh or getWebResult rebuilds the rows.
	 */
	public void setFilter(LIVE_SCORE_FILTER filter) {
		this.filter = filter;
	}

	/**
	 * Sets the filter, then rebuilds the adapter with the matching builder.
	 */
	public void refresh(final LIVE_SCORE_FILTER filter) {
		setFilter(filter);

		switch (filter) {
			case ALL:
				getAllMatchScore();
				break;
			case IN_PLAY:
				getInPlayMatchScore();
				break;
			case UPCOMING:
				getUpcommingMatchScore();
				break;
			case NOTIFICATIONS:
				getNotification();
				break;
			default:
				break;
		}
	}

	/**
	 * Clears the adapter in place, so the ListView keeps the same adapter object.
	 */
	private void adapterReset() {
		if (adapter != null) {
			adapter.clear();
		} else {
			adapter = new ListAdapter(activity);
		}
	}

	public void getAllMatchScore() {

		adapterReset();
		staticHeader.setVisibility(View.GONE);

		// Stages keep response order and matches keep their order within a stage; a stage's header
		// is added only before its first match, so stages without matches get no header.
		for (int k = 0; k < stagesArrayList.size(); k++) {

			boolean headerAdded = false;

			header = new Header(getActivity(), stagesArrayList.get(k));
			stagesId = stagesArrayList.get(k).getStageid();


			for (int j = 0; j < matchesArrayList.size(); j++) {

				if (stagesId == matchesArrayList.get(j).getStageId()) {

					if (headerAdded == false) {
						headerAdded = true;
						adapter.add(header);
					}

					if (matchesArrayList.get(j).isHasMom()) {

						listItems = new ListItem(getActivity(),
								matchesArrayList.get(j), mainFrag);
					} else {

						listItems = new ListItem(getActivity(),
								matchesArrayList.get(j), mainFrag);
					}
					listItems.setFragment(this);
					adapter.add(listItems);
				}

			}
		}
		refreshListAsOrientation();
	}

	public void getInPlayMatchScore() {

		adapterReset();
		staticHeader.setVisibility(View.GONE);

		for (int k = 0; k < stagesArrayList.size(); k++) {

			boolean headerAdded = false;

			header = new Header(getActivity(), stagesArrayList.get(k));
			stagesId = stagesArrayList.get(k).getStageid();

			for (int j = 0; j < matchesArrayList.size(); j++) {
				// Keeps only matches with status 3; a stage with none of them gets no header.
				if (stagesId == matchesArrayList.get(j).getStageId()

						&& matchesArrayList.get(j).getStatus() == 3) {
					if (headerAdded == false) {
						headerAdded = true;
						adapter.add(header);
					}
					listItems = new ListItem(getActivity(),
							matchesArrayList.get(j), mainFrag);

					listItems.setFragment(this);
					adapter.add(listItems);
				}
			}

		}

		refreshListAsOrientation();
	}

	public void getNotification() {

		// The stored ids for this date are read before the rebuild, so the rows match the database
		// at this moment.
		notificationArrayList = databaseHandler.getAllNotification(dateId);


		adapterReset();

		staticHeader.setVisibility(View.GONE);

		for (int k = 0; k < stagesArrayList.size(); k++) {

			boolean headerAdded = false;

			header = new Header(getActivity(), stagesArrayList.get(k));
			stagesId = stagesArrayList.get(k).getStageid();



			for (int j = 0; j < matchesArrayList.size(); j++) {
				if (stagesId == matchesArrayList.get(j).getStageId()) {



					// Each stored id equal to the match id adds a row, so an id stored twice shows
					// the match twice.
					for (int i = 0; i < notificationArrayList.size(); i++) {
						if (matchesArrayList.get(j).getMatchId() == notificationArrayList
								.get(i).longValue()) {

							if (headerAdded == false) {
								headerAdded = true;
								adapter.add(header);
							}
							listItems = new ListItem(getActivity(),
									matchesArrayList.get(j), mainFrag);
							listItems.setFragment(this);
							listItems.notificationInsertAndDelete(false);
							adapter.add(listItems);
						}

					}

				}
			}
		}
		refreshListAsOrientation();
	}

	public void getUpcommingMatchScore() {

		adapterReset();
		staticHeader.setVisibility(View.GONE);
		for (int k = 0; k < stagesArrayList.size(); k++) {

			boolean headerAdded = false;

			header = new Header(getActivity(), stagesArrayList.get(k));
			stagesId = stagesArrayList.get(k).getStageid();


			for (int j = 0; j < matchesArrayList.size(); j++) {
				// Keeps only matches with status 1, the value onItemClick also treats as upcoming.
				if (stagesId == matchesArrayList.get(j).getStageId()

						&& matchesArrayList.get(j).getStatus() == 1) {
					if (headerAdded == false) {
						headerAdded = true;
						adapter.add(header);
					}
					listItems = new ListItem(getActivity(),
							matchesArrayList.get(j), mainFrag);


					listItems.setFragment(this);
					adapter.add(listItems);
				}
			}
		}
		refreshListAsOrientation();
	}

	private void refreshListAsOrientation() {
		int orienation = getResources().getConfiguration().orientation;
		// Header rows fail the ListItem cast and are skipped by the catch; the notify after the
		// loop also runs when the adapter is empty.
		for (Items item : adapter.getItemsList()) {
			try {
				((ListItem) item).isLandscape(orienation == Configuration.ORIENTATION_LANDSCAPE);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A refresh left queued would run after the fragment is gone, with no activity.
		if (autoRefresh != null)
			autoRefresh.removeCallbacksAndMessages(null);
	}
}
