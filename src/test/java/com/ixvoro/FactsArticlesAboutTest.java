/*
 * Robolectric tests drive MainActivity through the daily match facts, articles and About sections,
 * and check what each tap shows or which screen or intent it produces. Each test starts from
 * launch() and picks a drawer section or a day. It then waits for known text before acting,
 * because the screens fill in only after loading. The static helpers here open a section, switch a
 * tab by its title and read a pager's titles. The other helpers, such as idle, waitFor, shown,
 * clickRow and visibleText, are inherited from AppTestBase.
 */
package com.ixvoro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.ixvoro.fragments.about.ContentFragment;
import com.ixvoro.fragments.articles.ArticlesDetail;
import com.ixvoro.fragments.livescores.MatchDetailFragment;
import com.ixvoro.fragments.matchfacts.DailyMatchFactsTabs;
import com.ixvoro.fragments.topteamstatistics.TeamFragment;
import com.ixvoro.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 9, 10 and 16: daily match facts, articles and About. */
@RunWith(RobolectricTestRunner.class)
public class FactsArticlesAboutTest extends AppTestBase {

	/**
	 * Launches the app, switches the drawer to the given section and blocks until the given text
	 * shows. Callers therefore start on a loaded screen, not an empty list.
	 */
	static MainActivity openSection(int section, String text) {
		MainActivity activity = launch();
		activity.onNavigationDrawerItemSelected(section);
		idle();
		waitForText(activity, text);
		return activity;
	}

	/**
	 * Looks the pager up in the whole activity, so it suits only screens where the R.id.pager on
	 * show is the tab pager.
	 */
	static Fragment showTab(MainActivity activity, String title) {
		return showTab((ViewPager) activity.findViewById(R.id.pager), title);
	}

	/**
	 * Reads every page title from the adapter in order. The tests compare the list's toString with
	 * a bracketed string such as "[Summary, Match History]".
	 */
	static List<String> titles(ViewPager pager) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
			titles.add(pager.getAdapter().getPageTitle(i).toString());
		return titles;
	}

	@Test
	public void matchFactsListOpensTabsWhoseRowsOpenTeamsAndMatches() {
		MainActivity activity = launch();
		activity.onNavigationDrawerItemSelected(Constants.DAILY_MATCH_FACTS_FRAG);
		// The row text begins with the two team names and a dash, and matching only that prefix
		// lets the test ignore what follows it.
		waitFor("today's upcoming matches", () -> textStartingWith(activity, "Deportivo Soria vs Real Castellon - ") != null);
		assertTrue(visibleText(activity).contains("Deportivo Soria (1st, 7 pts) host Real Castellon (3rd, 5 pts)."));
		clickRow(activity, textStartingWith(activity, "Deportivo Soria vs Real Castellon - "));
		// The tabs can exist before their data arrives, so waiting for more than one page tells a
		// loaded match from one still loading.
		waitFor("match facts tabs", () -> shown(activity) instanceof DailyMatchFactsTabs
				&& ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount() > 1);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals("[Summary, Preview, Match History, Standings, Form, Streaks, Characteristics]", titles(pager).toString());
		// Each tab must show more than two texts. A tab holding only its headings fails here, with
		// the tab's title as the message.
		for (String title : titles(pager))
			assertTrue(title, visibleText(showTab(activity, title).getView()).size() > 2);
		// Deportivo Soria line up 4-1-4-1, all eleven on the preview's pitch.
		android.view.ViewGroup preview = (android.view.ViewGroup) showTab(activity, "Preview").getView().findViewById(R.id.pitch_positions);
		waitFor("Deportivo Soria's probable line-up", () -> preview.getChildCount() == 11);

		showTab(activity, "Match History");
		String awayRow = "Latest Real Castellon Matches";
		ListView historyList = (ListView) showTab(activity, "Match History").getView().findViewById(R.id.listView1);
		// Scrolls the away header into the list, then pins it to the top with setSelection. The
		// scores read next then belong to the away team's rows, not the home team's.
		scrollTo(activity, historyList, awayRow);
		historyList.setSelection(historyList.getPositionForView(findText(activity, awayRow)));
		idle();
		List<String> history = visibleText(activity);
		String lastScore = null;
		// Walks from the away header to the end of the shown text and keeps the last text shaped
		// like "2 : 1", which is the last visible away match.
		for (int i = history.indexOf(awayRow); i < history.size(); i++)
			if (history.get(i).matches("\\d+ : \\d+"))
				lastScore = history.get(i);
		clickRow(activity, lastScore);
		waitFor("match detail", () -> shown(activity) instanceof MatchDetailFragment);
		// A zero match_id would mean the detail screen got no match from the tapped row.
		assertNotEquals(0, shown(activity).getArguments().getLong("match_id"));
		activity.onBackPressed();
		waitFor("tabs again", () -> shown(activity) instanceof DailyMatchFactsTabs);
		// MainActivity re-resumes the screen under the popped one half a second after Back.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals("Deportivo Soria vs Real Castellon", activity.getFragmentTitle());
		// Standings opens on the Overall table, and tapping Home must move the white mark, as read
		// by markedLabel.
		Fragment standings = showTab(activity, "Standings");
		List<String> overall = visibleText(standings.getView());
		assertTrue(overall.containsAll(java.util.Arrays.asList("Champions Cup", "Relegation")));
		assertEquals("Overall", markedLabel(standings));
		standings.getView().findViewById(R.id.homeTextView).performClick();
		idle();
		assertEquals("Home", markedLabel(standings));
		ListView table = (ListView) standings.getView().findViewById(R.id.listView1);
		// Position 1 holds the column labels, so the adapter reports it disabled and a tap on it
		// opens nothing.
		assertFalse("the column labels are no row", table.getAdapter().isEnabled(1));
		clickRow(activity, "Deportivo Soria");
		waitFor("team screen", () -> shown(activity) instanceof TeamFragment);
		// The Deportivo Soria row must pass team_id 23 to the team screen.
		assertEquals(23, shown(activity).getArguments().getLong("team_id"));

		activity.onBackPressed();
		waitFor("tabs again", () -> shown(activity) instanceof DailyMatchFactsTabs);
		// The tab is fetched again after Back, and the Home choice made before leaving must
		// survive the round trip to the team screen.
		standings = showTab(activity, "Standings");
		assertEquals("the home table is still shown and marked", "Home", markedLabel(standings));
		standings.getView().findViewById(R.id.overAllTextView).performClick();
		idle();
		assertEquals("Overall", markedLabel(standings));
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "land")
	public void matchFactTablesShowTheColumnsOfTheOrientation() {
		MainActivity activity = launch();
		activity.onNavigationDrawerItemSelected(Constants.DAILY_MATCH_FACTS_FRAG);
		waitFor("today's upcoming matches", () -> textStartingWith(activity, "Deportivo Soria vs Real Castellon - ") != null);
		clickRow(activity, textStartingWith(activity, "Deportivo Soria vs Real Castellon - "));
		waitFor("match facts tabs", () -> shown(activity) instanceof DailyMatchFactsTabs
				&& ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount() > 1);
		// Built in landscape, the rows show every column, as their pinned header does.
		for (String[] table : new String[][] { { "Standings", "GF" }, { "Form", "GF" }, { "Streaks", "CS" } })
			assertTrue(table[0], visibleText(showTab(activity, table[0]).getView().findViewById(R.id.listView1)).contains(table[1]));
		// The Form header is kept as a view object before the turn. The check afterwards therefore
		// sees whether that same header hid its column.
		View formHeader = showTab(activity, "Form").getView().findViewById(R.id.table_header_view);
		// setQualifiers changes only the resources' configuration. The test passes that
		// configuration to onConfigurationChanged itself so that the activity reacts as it would
		// on a device turn.
		org.robolectric.RuntimeEnvironment.setQualifiers("+port");
		activity.onConfigurationChanged(activity.getResources().getConfiguration());
		idle();
		// In portrait the header's fourth column is GONE, which frees its width, rather than just
		// invisible.
		assertEquals(View.GONE, formHeader.findViewById(R.id.fourTextView).getVisibility());
	}

	/** The Overall / Home / Away label drawn as chosen (white), or null. */
	static String markedLabel(Fragment table) {
		// Checks Overall, Home and Away in that order and returns the first label drawn in
		// Color.WHITE. A null result means none is marked.
		for (int id : new int[] { R.id.overAllTextView, R.id.homeTextView, R.id.awayTextView }) {
			android.widget.TextView label = (android.widget.TextView) table.getView().findViewById(id);
			if (label.getCurrentTextColor() == android.graphics.Color.WHITE)
				return label.getText().toString();
		}
		return null;
	}

	@Test
	public void matchFactsShowOnlyTheTabsTheirDataHas() {
		MainActivity activity = launch();
		ViewPager days = (ViewPager) activity.findViewById(R.id.pager);
		// Page 7 is today, so page 11 is four days later, the cup day this test waits for.
		days.setCurrentItem(11);
		waitFor("a cup day", () -> LiveScoresTest.pageText(activity).contains("Europe-Champions Cup"));
		clickRow(LiveScoresTest.page(activity).getView(), "Atletico Vega");
		waitFor("match facts tabs", () -> shown(activity) instanceof DailyMatchFactsTabs
				&& ((ViewPager) shown(activity).getView().findViewById(R.id.pager)).getAdapter().getCount() > 0);
		// A cup match has data for only these two tabs, so the other tabs are left out instead of
		// shown empty.
		assertEquals("[Summary, Match History]", titles((ViewPager) shown(activity).getView().findViewById(R.id.pager)).toString());
	}

	@Test
	public void articlesListOpensTheArticleAtItsLinkAndPullRefreshes() throws Exception {
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		// Kolkata is UTC+5:30 all year, so 08:30 local comes from 03:00 UTC. A half-hour zone also
		// proves that minutes are shifted, not only hours.
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
		MainActivity activity;
		try {
			activity = openSection(Constants.ARTICLES_FRAG, "Northbridge edge closer to the title");
			// Published at 08:30 in the user's zone; the service sends the time in UTC.
			assertTrue(textStartingWith(activity, "Emma Clarke - ").endsWith(" - 08:30"));
		} finally {
			// Restores the zone even if the assertion fails, because the JVM default is shared
			// with later tests.
			java.util.TimeZone.setDefault(zone);
		}
		ListView list = (ListView) shown(activity).getView().findViewById(R.id.listView1);
		// Header views count in the adapter but are not articles, so they are subtracted before
		// expecting four.
		assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount());
		// The pull goes straight to the layout's refresh listener. The first headline must come
		// back once the reload ends.
		LiveScoresTest.pullToRefresh(shown(activity).getView().findViewById(R.id.swipe_container));
		waitForText(activity, "Northbridge edge closer to the title");

		clickRow(activity, "Five players to watch this weekend");
		assertTrue(shown(activity) instanceof ArticlesDetail);
		android.webkit.WebView page = (android.webkit.WebView) shown(activity).getView();
		// The detail screen is a WebView that loads the article's own link, read back through
		// Robolectric's shadow.
		assertEquals("http://localhost:18089/articles/2", shadowOf(page).getLastLoadedUrl());
		assertEquals("Five players to watch this weekend", activity.getFragmentTitle());
		// The up arrow is on when the DISPLAY_HOME_AS_UP bit is set in the action bar's display
		// options.
		assertTrue((activity.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
	}

	@Test
	public void aboutRowsOpenTheirTextTheSiteAndAMailChooser() {
		MainActivity activity = openSection(Constants.ABOUT_FRAG, "About IxvoRo");
		ListView list = (ListView) shown(activity).getView().findViewById(R.id.listView1);
		// Rows 0 and 5 cannot be clicked, so they serve as headings in the About list.
		assertFalse(list.getAdapter().isEnabled(0));
		assertFalse(list.getAdapter().isEnabled(5));
		// Each content row opens a ContentFragment titled with the row and holding over 200
		// characters. Back must return to the list before the next tap.
		for (String row : new String[] { "About IxvoRo", "IxvoRo Ratings", "Glossary" }) {
			clickRow(activity, row);
			assertTrue(shown(activity) instanceof ContentFragment);
			assertEquals(row, ((android.widget.TextView) activity.findViewById(R.id.title_text_view)).getText().toString());
			assertTrue(visibleText(activity).toString().length() > 200);
			activity.onBackPressed();
			waitForText(activity, "Contact Us");
		}
		clickRow(activity, "Visit IxvoRo.com");
		// Tapping the site row starts an outside activity, so it is captured as the next started
		// intent instead of being shown.
		Intent visit = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, visit.getAction());
		assertEquals("http://www.sportsite.example", visit.getDataString());
		clickRow(activity, "Contact Us");
		// Contact Us wraps its mail intent in a chooser. The inner intent, found under
		// EXTRA_INTENT, carries the message/rfc822 mail type.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
	}
}
