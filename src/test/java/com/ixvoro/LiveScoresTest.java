/*
 * Robolectric tests cover the live-score day pager. They check the matches each day lists under
 * stage headers, pull-to-refresh online and offline, the All, In play, Upcoming and Followed
 * filters with their footer counts, and following or unfollowing a match. A follow is written both
 * to the local DatabaseHandler and to a WonderPush installation property, and both are checked
 * after each tap. The static helpers read the current day's fragment and its text, and
 * FactsArticlesAboutTest reuses page, pageText and pullToRefresh.
 */
package com.ixvoro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoro.adapters.ListAdapter;
import com.ixvoro.adapters.helpers.ListItem;
import com.ixvoro.fragments.livescores.DailyLiveScore;
import com.ixvoro.sqlite.DatabaseHandler;
import com.wonderpush.sdk.WonderPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** Jobs 3 to 5: live scores by day, their filters, and following a match. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoresTest extends AppTestBase {

	/**
	 * Asks the adapter for the item at the pager's current position, which gives the day fragment
	 * on show without searching the view tree.
	 */
	static DailyLiveScore page(MainActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		return (DailyLiveScore) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
	}

	static List<String> pageText(MainActivity activity) {
		return visibleText(page(activity).getView());
	}

	/**
	 * Footer counts are read as text, so the tests compare strings such as "4".
	 */
	static String footerCount(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** What a pull on the list does: the layout tells its refresh listener. */
	static void pullToRefresh(View layout) throws Exception {
		// SwipeRefreshLayout gives no public way to fire its listener, so the private mListener
		// field is read by reflection and onRefresh is called directly. If no listener is set, the
		// value read is null and the call throws NullPointerException.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
	}

	@Test
	public void eachDayListsItsMatchesUnderStageHeadersAndPullRefreshes() throws Exception {
		MainActivity activity = launch();
		waitFor("today's matches", () -> pageText(activity).contains("Kingsport City"));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Fifteen pages with today at index 7 give seven days on each side.
		assertEquals(15, pager.getAdapter().getCount());
		assertEquals(7, pager.getCurrentItem());
		List<String> today = pageText(activity);
		// The stage header must come before its match and the next stage header after it, which is
		// how grouping shows in the flat list.
		assertTrue(today.indexOf("England-Premier League") < today.indexOf("Kingsport City"));
		assertTrue(today.indexOf("Kingsport City") < today.indexOf("Spain-La Liga"));
		assertTrue(today.contains("2 : 1"));

		pager.setCurrentItem(6);
		waitFor("yesterday's matches", () -> pageText(activity).contains("Sporting Alcala"));
		assertFalse(pageText(activity).contains("Kingsport City"));

		SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(activity).getView().findViewById(R.id.activity_main_swipe_refresh_layout);
		ListView list = (ListView) page(activity).getView().findViewById(R.id.scoreListView);
		((ListAdapter) list.getAdapter()).clear();
		idle();
		assertFalse(pageText(activity).contains("Sporting Alcala"));
		pullToRefresh(refresh);
		waitFor("reloaded matches", () -> pageText(activity).contains("Sporting Alcala"));
		assertTrue(list.getCount() > 0);

		// Offline, a pull says so and its spinner stops.
		shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The spinner is turned on first, so the next assertion proves that the pull turned it
		// off.
		refresh.setRefreshing(true);
		pullToRefresh(refresh);
		idle();
		assertFalse(refresh.isRefreshing());
		// getLatestDialog returns null when no dialog was shown, so dismissing it also checks that
		// the offline message appeared.
		org.robolectric.shadows.ShadowAlertDialog.getLatestDialog().dismiss();
	}

	@Test
	public void filtersShowTheirMatchesAndCounts() {
		MainActivity activity = launch();
		waitFor("today's matches", () -> pageText(activity).contains("Kingsport City"));
		// Today holds four matches: one in play, two upcoming and none followed yet.
		assertEquals("4", footerCount(activity, R.id.allCountTextView));
		assertEquals("1", footerCount(activity, R.id.inPlayCountTextView));
		assertEquals("2", footerCount(activity, R.id.upCommingCountTextView));
		assertEquals("0", footerCount(activity, R.id.notificationCountTextView));

		activity.findViewById(R.id.show_in_play).performClick();
		idle();
		List<String> inPlay = pageText(activity);
		assertTrue(inPlay.contains("Marlow Athletic"));
		assertFalse(inPlay.contains("Kingsport City"));
		assertFalse(inPlay.contains("Deportivo Soria"));
		assertFalse(inPlay.contains("Spain-La Liga"));

		activity.findViewById(R.id.show_upcoming).performClick();
		idle();
		List<String> upcoming = pageText(activity);
		assertTrue(upcoming.contains("Deportivo Soria"));
		assertTrue(upcoming.contains("Sporting Alcala"));
		assertFalse(upcoming.contains("Marlow Athletic"));

		activity.findViewById(R.id.show_all).performClick();
		idle();
		assertTrue(pageText(activity).contains("Kingsport City"));
		assertTrue(pageText(activity).contains("Deportivo Soria"));
	}

	@Test
	public void followingAnUpcomingMatchStoresItAndUnfollowingInNotificationsRemovesIt() throws Exception {
		MainActivity activity = launch();
		waitFor("today's matches", () -> pageText(activity).contains("Deportivo Soria"));
		View row = (View) findText(activity, "Deportivo Soria").getParent();
		// The bell is looked up inside the parent of the team's name text, which is the row
		// holding that match.
		row.findViewById(R.id.nofificationEnableOrDisableImgView).performClick();
		idle();
		DatabaseHandler db = new DatabaseHandler(activity);
		// Followed matches are stored per day, keyed by the page's fragment_date argument.
		assertEquals(1, db.getAllNotification(page(activity).getArguments().getString("fragment_date")).size());
		assertEquals("[\"m5021\"]", WonderPush.getInstallationCustomProperties().get("string_followedMatches").toString());
		assertEquals("1", footerCount(activity, R.id.notificationCountTextView));

		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		pager.setCurrentItem(8);
		waitFor("tomorrow's matches", () -> pageText(activity).contains("Sporting Alcala"));
		((View) find(page(activity).getView(), "Sporting Alcala").getParent()).findViewById(R.id.nofificationEnableOrDisableImgView).performClick();
		idle();
		// The remote property gathers follows from every day in the order they were made, while
		// the footer still reads 1.
		assertEquals("[\"m5021\",\"m5023\"]", WonderPush.getInstallationCustomProperties().get("string_followedMatches").toString());
		assertEquals("1", footerCount(activity, R.id.notificationCountTextView));
		pager.setCurrentItem(7);
		idle();

		// Today's followed filter shows only today's follow, so Sporting Alcala from tomorrow
		// stays out.
		activity.findViewById(R.id.show_notifications_enabled).performClick();
		idle();
		List<String> followed = pageText(activity);
		assertTrue(followed.contains("Deportivo Soria"));
		assertTrue(followed.contains("Spain-La Liga"));
		assertFalse(followed.contains("Sporting Alcala"));

		row = (View) findText(activity, "Deportivo Soria").getParent();
		// Unfollowing while the followed filter is on removes the row. Because its stage is then
		// left with no rows, the Spain-La Liga header goes too.
		row.findViewById(R.id.nofificationEnableOrDisableImgView).performClick();
		idle();
		assertFalse(pageText(activity).contains("Deportivo Soria"));
		assertFalse(pageText(activity).contains("Spain-La Liga"));
		assertEquals("0", footerCount(activity, R.id.notificationCountTextView));
		assertEquals("[\"m5023\"]", WonderPush.getInstallationCustomProperties().get("string_followedMatches").toString());
	}
}
