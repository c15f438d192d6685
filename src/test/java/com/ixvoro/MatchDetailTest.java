/*
 * Robolectric tests open a finished match from today's live scores and check its detail screen.
 * They cover the tab titles and contents, the player comparison reached from the formations, and
 * the team screen with its follow bell. openFinishedMatch is the common start: it taps the
 * Kingsport City row and waits until the tabbed pager has more than one page. Tabs are switched
 * through showTab on pager_with_tabs, and WonderPush installation properties are read to confirm a
 * follow.
 */
package com.ixvoro;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.ixvoro.fragments.LiveScoresFragment;
import com.ixvoro.fragments.livescores.MatchDetailFragment;
import com.ixvoro.fragments.livescores.PlayerComparision;
import com.ixvoro.fragments.topteamstatistics.TeamFragment;
import com.wonderpush.sdk.WonderPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 6 to 8: match detail with its tabs, player comparison, and the team screen. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest extends AppTestBase {

	/**
	 * Waiting for more than one tab page tells a loaded match from one whose tabs are still being
	 * built.
	 */
	static MainActivity openFinishedMatch() {
		MainActivity activity = launch();
		waitFor("today's matches", () -> visibleText(activity).contains("Kingsport City"));
		clickRow(activity, "Kingsport City");
		waitFor("match detail", () -> shown(activity) instanceof MatchDetailFragment
				&& ((ViewPager) activity.findViewById(R.id.pager_with_tabs)).getAdapter().getCount() > 1);
		return activity;
	}

	/**
	 * The detail screen uses pager_with_tabs, kept apart from the R.id.pager of the live-score
	 * days.
	 */
	static ViewPager tabs(MainActivity activity) {
		return (ViewPager) activity.findViewById(R.id.pager_with_tabs);
	}

	static Fragment showTab(MainActivity activity, String title) {
		return showTab(tabs(activity), title);
	}

	@Test
	public void finishedMatchShowsEveryTabWithRowsAndBackReturnsToLiveScores() {
		// A device that writes decimal commas shows the match's percentages too.
		java.util.Locale locale = java.util.Locale.getDefault();
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		// The default locale is shared by the whole JVM, so it is put back in finally even when an
		// assertion in the flow fails.
		try {
			finishedMatchShowsEveryTab();
		} finally {
			java.util.Locale.setDefault(locale);
		}
	}

	/**
	 * Kept apart from the test method so that the whole flow runs inside the locale's try block.
	 */
	static void finishedMatchShowsEveryTab() {
		MainActivity activity = openFinishedMatch();
		ViewPager pager = tabs(activity);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
			titles.add(pager.getAdapter().getPageTitle(i).toString());
		assertEquals("[Summary, Team Stats, Formations, Lineups, Match Report, Match Stats]", titles.toString());
		// The title writes the score with spaces, as "2 : 1", while the summary shows "2:1".
		assertEquals("Kingsport City 2 : 1 Northbridge United", activity.getFragmentTitle());

		List<String> summary = visibleText(showTab(activity, "Summary").getView());
		assertTrue(summary.contains("2:1"));
		assertTrue(summary.contains("FT"));
		// 83': Kyle Fletcher came on for Liam Lowe; the timeline shows who came on on top.
		int sub = summary.indexOf("83'");
		// subList(sub - 1, sub + 2) takes the text before the minute, the minute and the text
		// after it, so the order of the two names is checked as well.
		assertEquals(java.util.Arrays.asList("Kyle Fletcher", "83'", "Liam Lowe"), summary.subList(sub - 1, sub + 2));
		// 16': one home card and two away cards; 56': a home goal and card beside one away change.
		assertTrue(summary.containsAll(java.util.Arrays.asList("Callum Grant", "Jack Lowe", "Will Yates", "Ethan Stone", "Will Oakley", "Ethan Irving")));
		// Kick-off at 11:00, sent with a fraction of a second.
		assertTrue(summary.stream().anyMatch(text -> text.endsWith(" - 11:00")));
		// Each tab's list must reach more than one row. waitFor allows for tabs that load after
		// they are first shown.
		for (String title : new String[] { "Team Stats", "Formations", "Lineups", "Match Report", "Match Stats" }) {
			Fragment tab = showTab(activity, title);
			ListView list = (ListView) tab.getView().findViewById(R.id.listView1);
			waitFor(title + " rows", () -> list.getCount() > 1);
		}
		// Scrolling to a late row proves the Match Stats list reaches its end rows, not just its
		// first screen.
		scrollTo(activity, (ListView) showTab(activity, "Match Stats").getView().findViewById(R.id.listView1), "Away Third");
		assertTrue(visibleText(showTab(activity, "Lineups").getView()).contains("Adam Vaughn"));
		// The home bench holds two players, the away bench one.
		scrollTo(activity, (ListView) showTab(activity, "Lineups").getView().findViewById(R.id.listView1), "Sam Hale");
		assertTrue(visibleText(activity).contains("Ethan Irving"));

		activity.onBackPressed();
		idle();
		waitFor("live scores again", () -> shown(activity) instanceof LiveScoresFragment);
		// The toolbar image is back once the live-score list shows again.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_image).getVisibility());
	}

	@Test
	public void pickingAHomeAndAnAwayPlayerOnTheFormationsComparesThem() {
		MainActivity activity = openFinishedMatch();
		Fragment formations = showTab(activity, "Formations");
		waitFor("players on the pitch", () -> findText(activity, "1.A. Vaughn") != null);
		// The home side is Kingsport City, the away side Northbridge United.
		((View) findText(activity, "1.A. Vaughn").getParent().getParent()).performClick();
		idle();
		// The comparison is added under the tag player_comparision, so it is found by that tag.
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("player_comparision") instanceof PlayerComparision);
		waitForText(activity, "No Away Player Selected");
		activity.onBackPressed();
		idle();
		// After Back, the formations list is scrolled to the away player, whose cell is tapped the
		// same way.
		scrollTo(activity, (ListView) formations.getView().findViewById(R.id.listView1), "1.T. Fletcher");
		((View) findText(activity, "1.T. Fletcher").getParent().getParent()).performClick();
		idle();
		waitForText(activity, "1. Toby Fletcher");
		List<String> comparison = visibleText(activity);
		// The home pick made before Back still shows, so the selection outlives the comparison
		// screen.
		assertTrue(comparison.toString(), comparison.contains("1. Adam Vaughn"));
		assertFalse(comparison.contains("No Away Player Selected"));
	}

	@Test
	public void teamScreenShowsItsTabsAndTheToolbarBellFollowsTheTeam() throws Exception {
		MainActivity activity = openFinishedMatch();
		showTab(activity, "Summary");
		// The away team's name on the Summary tab leads to that team's screen.
		activity.findViewById(R.id.away_team).performClick();
		idle();
		waitFor("team screen", () -> shown(activity) instanceof TeamFragment
				&& ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount() == 3);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals("Squad", pager.getAdapter().getPageTitle(0));
		assertEquals("Fixtures", pager.getAdapter().getPageTitle(1));
		assertEquals("Characteristics", pager.getAdapter().getPageTitle(2));
		waitForText(activity, "Northbridge United");

		View bell = activity.findViewById(R.id.team_title_text);
		// The bell is the team title view. No idle runs before the checks, so the property must
		// change within performClick; two clicks add "t11" and then remove it.
		bell.performClick();
		assertEquals("[\"t11\"]", WonderPush.getInstallationCustomProperties().get("string_followedTeams").toString());
		bell.performClick();
		assertEquals("[]", WonderPush.getInstallationCustomProperties().get("string_followedTeams").toString());
	}
}
