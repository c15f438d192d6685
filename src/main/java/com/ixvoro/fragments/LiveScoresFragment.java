/*
 * Hosts a pager of fifteen DailyLiveScore pages, one per day from seven days back to seven days
 * ahead, above a footer of four filters (all, in play, upcoming, notifications) that show per-page
 * counts. onCreate builds the date lists before onCreateView adds one page per date and opens on
 * today at index 7. Page changes and footer clicks both act on currentPositionSliding: the filter
 * stored in that page's model restyles the footer, and the page is asked to report its counts back
 * through setFooterData, which ignores reports from pages not on screen. Landscape hides the tabs
 * and footer, and pausing locks the screen to portrait again.
 */
package com.ixvoro.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.ViewPagerAdapter;
import com.ixvoro.customviews.SlidingTabLayout;
import com.ixvoro.fragments.livescores.DailyLiveScore;
import com.ixvoro.models.DailyLiveScoreModel;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class LiveScoresFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	String TAG = "LiveScoreFragment";
	/**
	 * Index of the page on screen; starts at 7, which is today in the fifteen-day list, and is
	 * updated in onPageSelected.
	 */
	int currentPositionSliding = 7;
	MainActivity activity;
	ViewPagerAdapter adapter;
	ViewPager pager;
	SlidingTabLayout mSlidingTabLayout;
	Bundle arguments;
	DailyLiveScore fragment;
	TableRow footer;
	LinearLayout all;
	LinearLayout inPlay;
	LinearLayout upcoming;
	LinearLayout notifications;

	public TextView allCountTextView;
	public TextView inPlayCountTextView;
	public TextView upCommingCountTextView;
	public TextView notificationCountTextView;
	public TextView allTitle;
	public TextView inPlayTitle;
	public TextView upcomingTitle;
	public TextView notificationsTitle;

	/**
	 * Display labels built in generateDateList, indexed like webServiceDateArrayList; only index 7
	 * gets the "Today" prefix and its own tab format.
	 */
	public List<String> dateArrayList = new ArrayList<String>();

	/**
	 * Dates in the API format, one per page; page i receives entry i as fragment_date.
	 */
	public List<String> webServiceDateArrayList = new ArrayList<String>();

	/**
	 * API-format date of index 7, set in generateDateList and passed to every page as today_date.
	 */
	String todayDate = "";

	//@formatter:off
	/***
	 * Override methods start
	 */
	//@formatter:on

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Requires the host to be MainActivity; onResume uses it for the action bar and
		// orientation, and setSelectedTab for resources.
		this.activity = (MainActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The date lists must be filled before onCreateView loops over webServiceDateArrayList to
		// create the pages.
		generateDateList();
		// Pages are managed by the child fragment manager, so they are nested under this fragment.
		adapter = new ViewPagerAdapter(activity, this, getChildFragmentManager());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with SCREEN_ORIENTATION_SENSOR in onResume: rotation is allowed only while this
		// screen is in the foreground.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// In landscape the tabs and footer are hidden so the current page takes the full height;
		// portrait shows them again.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mSlidingTabLayout.setVisibility(View.GONE);
			footer.setVisibility(View.GONE);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			mSlidingTabLayout.setVisibility(View.VISIBLE);
			footer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_pager, container, false);
		setRetainInstance(true);
		pager = (ViewPager) view.findViewById(R.id.pager);
		mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
		footer = (TableRow) view.findViewById(R.id.footer);
		all = (LinearLayout) view.findViewById(R.id.show_all);
		inPlay = (LinearLayout) view.findViewById(R.id.show_in_play);
		upcoming = (LinearLayout) view.findViewById(R.id.show_upcoming);
		notifications = (LinearLayout) view.findViewById(R.id.show_notifications_enabled);

		allCountTextView = (TextView) view.findViewById(R.id.allCountTextView);
		inPlayCountTextView = (TextView) view.findViewById(R.id.inPlayCountTextView);
		upCommingCountTextView = (TextView) view.findViewById(R.id.upCommingCountTextView);
		notificationCountTextView = (TextView) view.findViewById(R.id.notificationCountTextView);

		allTitle = (TextView) view.findViewById(R.id.allCountTitle);
		inPlayTitle = (TextView) view.findViewById(R.id.inPlayTitle);
		upcomingTitle = (TextView) view.findViewById(R.id.upcomingTitle);
		notificationsTitle = (TextView) view.findViewById(R.id.notificationsTitle);
		footer.setVisibility(View.VISIBLE);
		all.setOnClickListener(this);
		inPlay.setOnClickListener(this);
		upcoming.setOnClickListener(this);
		notifications.setOnClickListener(this);

		pager.setAdapter(adapter);

		// Every page starts with the ALL filter in its model; example: i = 0 gets the date seven
		// days back and fragment_position 0, i = 7 gets today.
		for (int i = 0; i < webServiceDateArrayList.size(); i++) {
			fragment = new DailyLiveScore();
			arguments = new Bundle();
			arguments.putLong("fragment_position", i);
			arguments.putString("fragment_date", webServiceDateArrayList.get(i));
			arguments.putString("today_date", todayDate);
			fragment.setArguments(arguments);
			DailyLiveScoreModel listModel = new DailyLiveScoreModel();
			listModel.setFragment(fragment);
			listModel.setType(CommonUtils.LIVE_SCORE_FILTER.ALL);
			adapter.add(listModel);
		}

		// The pager is moved to today before the tab strip is attached, and the footer is styled
		// for ALL to match the filter every page starts with.
		pager.setCurrentItem(currentPositionSliding);
		mSlidingTabLayout.setViewPager(pager);
		setSelectedTab(allTitle, allCountTextView);
		mSlidingTabLayout.setDistributeEvenly(true);
		mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {

				return getResources().getColor(R.color.tabsScrollColor);
			}
		});

		mSlidingTabLayout.setOnPageChangeListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.invalidateActionBar("", Constants.TITLE_TYPE.DEFAULT, false);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		CommonUtils.trackScreen(getActivity(), "Live Score");
	}

	//@formatter:off
	/***
	 * Override methods end
	 */
	//@formatter:on
	//@formatter:off
	/***
	 * Generate date list method
	 */
	//@formatter:on
	private void generateDateList() {
		try {
			Calendar weekBackCal;
			weekBackCal = GregorianCalendar.getInstance();
			weekBackCal.setTime(new Date());
			// Calendar.add carries across month and year boundaries, so -7 is a full week back; if
			// today is a Wednesday, index 0 is the previous Wednesday and index 14 the next one.
			weekBackCal.add(Calendar.DAY_OF_WEEK, -7);
			webServiceDateArrayList.clear();
			// 15 days: one week back, today (index 7) and one week ahead
			for (int i = 0; i < 15; i++) {
				Date date = weekBackCal.getTime();
				String setCurrentPositionStr = CommonUtils.getDateFormatForLiveScore(date);
				String getDateForWebServiceStr = CommonUtils.getDateFormatForLiveScoresApi(date);
				// Index 7 is today because the loop starts seven days back and steps one day each
				// pass.
				if (i == 7) {
					todayDate = getDateForWebServiceStr;
					setCurrentPositionStr = "Today" + " " + CommonUtils.getDateFormatForLiveScoreTabs(date);
				}
				// The date advances after both strings are formatted, so index i always holds the
				// start date plus i days.
				weekBackCal.add(Calendar.DAY_OF_WEEK, 1);
				dateArrayList.add(setCurrentPositionStr);
				webServiceDateArrayList.add(getDateForWebServiceStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//@formatter:off
	/***
	 * Footer data
	 */
	//@formatter:on
	public void setFooterData(int liveScoreCountAll, int liveScoreCountInplay, int liveScoreCountUpcomming, int liveScoreCountNotifications, long fragmentPosition) {
		// Every page reports its counts as it loads; only the page on screen may overwrite the
		// footer, so loads of neighbouring pages do not show their numbers.
		if (fragmentPosition == pager.getCurrentItem()) {
			allCountTextView.setText(String.valueOf(liveScoreCountAll));
			inPlayCountTextView.setText(String.valueOf(liveScoreCountInplay));
			upCommingCountTextView.setText(String.valueOf(liveScoreCountUpcomming));
			notificationCountTextView.setText(String.valueOf(liveScoreCountNotifications));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Stored before the calls below because getFooterDataFromCurrentFragment reads it.
		currentPositionSliding = position;
		setTabColors(adapter.getFilter(position));
		getFooterDataFromCurrentFragment();
	}

	public void getFooterDataFromCurrentFragment() {
		// The cast holds because onCreateView adds only DailyLiveScore pages to the adapter.
		DailyLiveScore fragment = (DailyLiveScore) adapter.getItem(currentPositionSliding);
		fragment.setFooterDataFromDailyLiveScore(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_all: {
			DailyLiveScore fragment = (DailyLiveScore) adapter.getItem(currentPositionSliding);
			// The filter is saved in the page's model so that returning to this page restores its
			// footer highlight through onPageSelected, while refresh applies it to the page's
			// list.
			adapter.getModel(currentPositionSliding).setType(CommonUtils.LIVE_SCORE_FILTER.ALL);
			fragment.refresh(CommonUtils.LIVE_SCORE_FILTER.ALL);
			setTabColors(CommonUtils.LIVE_SCORE_FILTER.ALL);
			break;
		}

		case R.id.show_in_play: {
			DailyLiveScore fragment = (DailyLiveScore) adapter.getItem(currentPositionSliding);
			adapter.getModel(currentPositionSliding).setType(CommonUtils.LIVE_SCORE_FILTER.IN_PLAY);
			fragment.refresh(CommonUtils.LIVE_SCORE_FILTER.IN_PLAY);
			setTabColors(CommonUtils.LIVE_SCORE_FILTER.IN_PLAY);
			break;
		}

		case R.id.show_upcoming: {
			DailyLiveScore fragment = (DailyLiveScore) adapter.getItem(currentPositionSliding);
			adapter.getModel(currentPositionSliding).setType(CommonUtils.LIVE_SCORE_FILTER.UPCOMING);
			fragment.refresh(CommonUtils.LIVE_SCORE_FILTER.UPCOMING);
			setTabColors(CommonUtils.LIVE_SCORE_FILTER.UPCOMING);
			break;
		}
		case R.id.show_notifications_enabled: {
			DailyLiveScore fragment = (DailyLiveScore) adapter.getItem(currentPositionSliding);
			adapter.getModel(currentPositionSliding).setType(CommonUtils.LIVE_SCORE_FILTER.NOTIFICATIONS);
			fragment.refresh(CommonUtils.LIVE_SCORE_FILTER.NOTIFICATIONS);
			setTabColors(CommonUtils.LIVE_SCORE_FILTER.NOTIFICATIONS);
			break;
		}

		default:
			break;
		}

	}

	/**
	 * Maps a filter to its title and count views; an unmatched value leaves the footer styles as
	 * they are.
	 */
	public void setTabColors(CommonUtils.LIVE_SCORE_FILTER type) {
		switch (type) {
		case ALL:
			setSelectedTab(allTitle, allCountTextView);
			break;
		case IN_PLAY:
			setSelectedTab(inPlayTitle, inPlayCountTextView);
			break;
		case UPCOMING:
			setSelectedTab(upcomingTitle, upCommingCountTextView);
			break;
		case NOTIFICATIONS:
			setSelectedTab(notificationsTitle, notificationCountTextView);
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	public void setSelectedTab(TextView title, TextView value) {
		// Parallel arrays: index i holds the title and count view of the same filter, so one match
		// styles a matching pair.
		TextView[] title_list = new TextView[4];
		title_list[0] = allTitle;
		title_list[1] = inPlayTitle;
		title_list[2] = upcomingTitle;
		title_list[3] = notificationsTitle;

		TextView[] texview_list = new TextView[4];
		texview_list[0] = allCountTextView;
		texview_list[1] = inPlayCountTextView;
		texview_list[2] = upCommingCountTextView;
		texview_list[3] = notificationCountTextView;

		for (int i = 0; i < title_list.length; i++) {
			// Views are matched by id; the chosen pair gets the highlight colour, selected
			// background and white count, and every other pair is reset to dark gray.
			if (title.getId() == title_list[i].getId()) {
				title_list[i].setTextColor(activity.getResources().getColor(R.color.tabsScrollColor));
				// setBackground exists only from API 16, so older devices fall back to
				// setBackgroundDrawable; the SuppressLint annotation covers the newer call.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					texview_list[i].setBackground(activity.getResources().getDrawable(R.drawable.score_list_footer_item_selected));
				} else {
					texview_list[i].setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.score_list_footer_item_selected));
				}
				texview_list[i].setTextColor(activity.getResources().getColor(R.color.white));
			} else {
				title_list[i].setTextColor(activity.getResources().getColor(R.color.darkGray));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					texview_list[i].setBackground(activity.getResources().getDrawable(R.drawable.score_list_footer_item));
				} else {
					texview_list[i].setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.score_list_footer_item));
				}
				texview_list[i].setTextColor(activity.getResources().getColor(R.color.darkGray));
			}
		}
	}

	/**
	 * Sets the notifications count directly, without the current-page check that setFooterData
	 * applies.
	 */
	public void changeValueOfTextViewOnRunTime(int count) {
		notificationCountTextView.setText(String.valueOf(count));
	}

}
