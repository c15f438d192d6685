/*
 * Robolectric tests of the team and player statistics, the player screen, Best XI, competitions,
 * search and a team's squad. Each test launches MainActivity through the shared base class, opens
 * a section by its Constants id or shows a hand-built fragment, and then drives the screens with
 * clicks while waiting for expected text or fragments. The static helpers always read from
 * whatever fragment shown(activity) returns at the time of the call: its ViewPager, the joined tab
 * titles, the name and value on the first data row of listView1, and a pull-to-refresh that must
 * leave the row count unchanged. The checks cover list order, ids carried in fragment arguments,
 * tab titles that must survive autoRefresh, and row contents.
 */
package com.ixvoro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoro.fragments.competitions.CompetitionsStage;
import com.ixvoro.fragments.competitions.CompetitionsStageTabs;
import com.ixvoro.fragments.livescores.MatchDetailFragment;
import com.ixvoro.fragments.topplayerstatistics.PlayerFragment;
import com.ixvoro.fragments.topteamstatistics.TeamFragment;
import com.ixvoro.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 11 to 15: team and player statistics, the player screen, Best XI, competitions and search. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsSearchTest extends AppTestBase {

	/**
	 * The section is selected through the activity callback rather than the side menu, and idle()
	 * lets the fragment change finish before callers ask for the shown fragment.
	 */
	static MainActivity openSection(int section) {
		MainActivity activity = launch();
		activity.onNavigationDrawerItemSelected(section);
		idle();
		return activity;
	}

	/**
	 * The pager is looked up afresh on every call, so after a navigation it belongs to the new
	 * fragment; it is null while the shown fragment has no R.id.pager, which is why some waits
	 * test for null first.
	 */
	static ViewPager pager(MainActivity activity) {
		return (ViewPager) shown(activity).getView().findViewById(R.id.pager);
	}

	/**
	 * Titles are joined in page order with ", " between them, e.g. three pages give "Weekly,
	 * Monthly, Seasonal", which is the form the tests compare against.
	 */
	static String tabTitles(MainActivity activity) {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < pager(activity).getAdapter().getCount(); i++)
			titles.append(i == 0 ? "" : ", ").append(pager(activity).getAdapter().getPageTitle(i));
		return titles.toString();
	}

	static Fragment showTab(MainActivity activity, String title) {
		return showTab(pager(activity), title);
	}

	/** The name on the first row of a statistics list. */
	static String firstRow(MainActivity activity) {
		ListView list = (ListView) shown(activity).getView().findViewById(R.id.listView1);
		// ListView children count from the first visible row, headers included, so with one header
		// the first data row is child 1. This relies on the list being scrolled to the top.
		View row = list.getChildAt(list.getHeaderViewsCount());
		return ((TextView) row.findViewById(R.id.playername)).getText().toString();
	}

	/** The value shown on the first row of a statistics list. */
	static String firstValue(MainActivity activity) {
		ListView list = (ListView) shown(activity).getView().findViewById(R.id.listView1);
		return ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.value)).getText().toString();
	}

	/** Pulls the list down as a user would, and waits until as many rows as before are back and the spinner stops. */
	static void pullToRefresh(MainActivity activity) throws Exception {
		ListView list = (ListView) shown(activity).getView().findViewById(R.id.listView1);
		// The count is taken through the ListView's adapter, headers included, and is compared
		// after the refresh, so a reload that appended rows instead of replacing them would fail.
		int rows = list.getAdapter().getCount();
		android.support.v4.widget.SwipeRefreshLayout swipe = (android.support.v4.widget.SwipeRefreshLayout)
				shown(activity).getView().findViewById(R.id.swipe_container);
		// The spinner is switched on first, so the wait below ends only when the app turns it off
		// at the end of its reload.
		swipe.setRefreshing(true);
		LiveScoresTest.pullToRefresh(swipe);
		waitFor("the refreshed rows", () -> !swipe.isRefreshing());
		assertEquals(rows, list.getAdapter().getCount());
	}

	@Test
	public void topTeamsReorderByThePickedStatisticAndOpenATeam() throws Exception {
		MainActivity activity = openSection(Constants.TOP_TEAM_STATS_FRAG);
		waitForText(activity, "Northbridge United");
		String byRating = firstRow(activity);
		TextView header = (TextView) shown(activity).getView().findViewById(R.id.separator);
		// The list starts ranked by rating. Tapping the header opens the statistic picker, and
		// choosing Goals must change the leader and relabel the header.
		assertEquals("IxvoRo Rating", header.getText().toString());
		header.performClick();
		idle();
		clickRow(activity, "Goals");
		waitFor("goals ranking", () -> !firstRow(activity).equals(byRating));
		assertEquals("Goals", header.getText().toString());
		assertEquals("Real Castellon", firstRow(activity));
		String goals = firstValue(activity);
		// A refresh must keep the Goals ranking, with the same leader and the same value, rather
		// than fall back to the rating order.
		pullToRefresh(activity);
		assertEquals("Real Castellon", firstRow(activity));
		assertEquals(goals, firstValue(activity));
		clickRow(activity, "Real Castellon");
		waitFor("team screen", () -> shown(activity) instanceof TeamFragment);
		// The tapped row's team id reaches TeamFragment as its "team_id" argument.
		assertEquals(21, shown(activity).getArguments().getLong("team_id"));

		activity.onBackPressed();
		// After Back the rating list is shown again. Its first value must have exactly two
		// decimals, e.g. "7.45" matches while "7.5" does not.
		waitFor("the rating list again", () -> !(shown(activity) instanceof TeamFragment) && findText(activity, byRating) != null);
		String rating = firstValue(activity);
		assertTrue("a rating with two decimals: " + rating, rating.matches("\\d+\\.\\d\\d"));
	}

	@Test
	public void topPlayersOpenThePlayerWithHisTabsAndHisLatestMatch() throws Exception {
		MainActivity activity = openSection(Constants.TOP_PLAYER_STATS_FRAG);
		waitForText(activity, "Ethan Irving");
		TextView header = (TextView) shown(activity).getView().findViewById(R.id.separator);
		header.performClick();
		idle();
		clickRow(activity, "Appearances");
		waitFor("appearances ranking", () -> !firstRow(activity).equals("Ethan Irving"));
		assertEquals("Appearances", header.getText().toString());
		String player = firstRow(activity);
		String appearances = firstValue(activity);
		pullToRefresh(activity);
		assertEquals(player, firstRow(activity));
		assertEquals(appearances, firstValue(activity));
		clickRow(activity, player);
		// The wait needs both the player screen and all four of its tabs before the titles are
		// read.
		waitFor("player tabs", () -> shown(activity) instanceof PlayerFragment && pager(activity).getAdapter().getCount() == 4);
		// The tab titles are checked after autoRefresh, so a refresh must not change their number
		// or order.
		autoRefresh(shown(activity));
		assertEquals("Summary, Playing Positions, Latest Matches, Characteristics", tabTitles(activity));
		assertTrue(visibleText(showTab(activity, "Summary").getView()).contains(player));
		assertTrue(visibleText(showTab(activity, "Playing Positions").getView()).size() > 0);
		assertTrue(visibleText(showTab(activity, "Characteristics").getView()).size() > 1);
		Fragment latest = showTab(activity, "Latest Matches");
		ListView matches = (ListView) latest.getView().findViewById(R.id.latest_match);
		waitFor("latest matches", () -> matches.getCount() > 1);
		View match = null;
		// The first child holding a score view is taken as a match row; children without one, such
		// as section rows, are passed over.
		for (int i = 0; match == null; i++)
			if (matches.getChildAt(i).findViewById(R.id.scoreTxt) != null)
				match = matches.getChildAt(i);
		matches.performItemClick(match, matches.getPositionForView(match), 0);
		idle();
		waitFor("match detail", () -> shown(activity) instanceof MatchDetailFragment);
	}

	@Test
	public void bestElevenShowsElevenPlayersPerPitchAndOpensAPlayer() {
		MainActivity activity = openSection(Constants.BEST_XI_FRAG);
		waitFor("best XI tabs", () -> pager(activity) != null && pager(activity).getAdapter().getCount() == 3);
		assertEquals("Weekly, Monthly, Seasonal", tabTitles(activity));
		for (String title : new String[] { "Weekly", "Monthly", "Seasonal" }) {
			View page = showTab(activity, title).getView();
			// Each of the three pitches must hold exactly 11 player badges.
			waitFor(title + " pitch", () -> ((android.view.ViewGroup) page.findViewById(R.id.pitch_positions)).getChildCount() == 11);
		}
		View pitch = showTab(activity, "Seasonal").getView().findViewById(R.id.pitch_positions);
		// The list draws the pitch row again; its players are placed once more, not added twice.
		View list = pitch;
		while (!(list instanceof ListView))
			list = (View) list.getParent();
		((ListView) list).invalidateViews();
		idle();
		assertEquals(11, ((android.view.ViewGroup) pitch).getChildCount());
		// The season's two best forwards stand in the front line, lowest on the pitch.
		java.util.TreeMap<Integer, List<String>> lines = new java.util.TreeMap<Integer, List<String>>();
		for (int i = 0; i < ((android.view.ViewGroup) pitch).getChildCount(); i++) {
			View badge = ((android.view.ViewGroup) pitch).getChildAt(i);
			int top = ((android.view.ViewGroup.MarginLayoutParams) badge.getLayoutParams()).topMargin;
			lines.computeIfAbsent(top, k -> new java.util.ArrayList<String>()).add(
					((TextView) badge.findViewById(R.id.player_name)).getText().toString());
		}
		assertEquals(java.util.Arrays.asList("E. Irving", "P. Bravo"), lines.lastEntry().getValue());
		((android.view.ViewGroup) pitch).getChildAt(0).performClick();
		idle();
		waitFor("player screen", () -> shown(activity) instanceof PlayerFragment);
	}

	@Test
	public void competitionsListFavouritesPopularAndRegionsAndOpenAStage() throws Exception {
		MainActivity activity = openSection(Constants.COMPETITIONS_FRAG);
		waitForText(activity, "Popular Competitions");
		ListView competitions = (ListView) shown(activity).getView().findViewById(R.id.listView1);
		// The row count before autoRefresh must equal the count after it, so a refresh may not add
		// rows a second time.
		int rows = competitions.getCount();
		autoRefresh(shown(activity));
		assertEquals(rows, competitions.getCount());
		List<String> texts = visibleText(activity);
		assertTrue(texts.contains("You have no Favouraite Competition"));
		assertTrue(texts.indexOf("La Liga") < texts.indexOf("Premier League"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.letterSideBarView).getVisibility());

		clickRow(activity, "England");
		waitFor("England's stages", () -> shown(activity) instanceof CompetitionsStage && findText(activity, "Premier League") != null);
		// The row is the parent of the competition's name. Tapping its characteristics image on
		// the stage list marks the competition as a favourite, and on return it must be listed
		// above Popular Competitions.
		View row = (View) findText(activity, "Premier League").getParent();
		row.findViewById(R.id.characteristics_image).performClick();
		idle();
		activity.onBackPressed();
		waitFor("favourites", () -> findText(activity, "You have no Favouraite Competition") == null
				&& visibleText(activity).indexOf("Premier League") < visibleText(activity).indexOf("Popular Competitions"));

		((View) findText(activity, "Premier League").getParent()).findViewById(R.id.competitions_fav).performClick();
		// Tapping the favourite icon again removes it. The looper is then moved three seconds
		// ahead before the empty-favourites message, shown right under the "Favourites" heading,
		// is expected back.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		waitForText(activity, "You have no Favouraite Competition");
		assertEquals("Favourites", visibleText(activity).get(visibleText(activity).indexOf("You have no Favouraite Competition") - 1));

		clickRow(activity, "La Liga");
		waitFor("stage tabs", () -> shown(activity) instanceof CompetitionsStageTabs && pager(activity).getAdapter().getCount() > 1);
		// The seven league tabs must survive autoRefresh unchanged, and four of them must each
		// fill with more than three texts.
		assertEquals("Standings, Form, Streaks, Fixtures, Team Statistics, Player Statistics, BestXI", tabTitles(activity));
		autoRefresh(shown(activity));
		assertEquals("Standings, Form, Streaks, Fixtures, Team Statistics, Player Statistics, BestXI", tabTitles(activity));
		for (String tab : new String[] { "Standings", "Fixtures", "Team Statistics", "Player Statistics" }) {
			View page = showTab(activity, tab).getView();
			waitFor(tab + " rows", () -> visibleText(page).size() > 3);
		}

		activity.onBackPressed();
		idle();
		// Europe may lie below the visible rows, so it is scrolled into view before clicking.
		scrollTo(activity, (ListView) shown(activity).getView().findViewById(R.id.listView1), "Europe");
		clickRow(activity, "Europe");
		waitFor("Europe's stages", () -> findText(activity, "Champions Cup") != null);
		clickRow(activity, "Champions Cup");
		waitFor("cup tabs", () -> shown(activity) instanceof CompetitionsStageTabs && pager(activity).getAdapter().getCount() > 1);
		// A cup offers only Stages and Fixtures, and its Stages tab lists exactly two stages in
		// order.
		assertEquals("Stages, Fixtures", tabTitles(activity));
		Fragment cup = shown(activity);
		assertEquals(java.util.Arrays.asList("Group Stage", "Final Stage"), visibleText(showTab(activity, "Stages").getView()));
		clickRow(activity, "Final Stage");
		waitFor("final stage", () -> shown(activity) != cup && pager(activity) != null && pager(activity).getAdapter().getCount() > 1);
		// The Final Stage opens with stage_id 302 in its arguments.
		assertEquals(302, shown(activity).getArguments().getLong("stage_id"));
		// The group stage is played; only the final stage has matches still to come.
		assertTrue(visibleText(showTab(activity, "Fixtures").getView()).contains("18:45"));
	}

	@Test
	public void searchListsMatchesPerScopeAndOpensThem() {
		MainActivity activity = openSection(Constants.SEARCH_FRAG);
		EditText box = (EditText) activity.findViewById(R.id.search);
		// The scope button is pressed before typing, so the query runs against teams; a query with
		// no match must show the no-result view.
		activity.findViewById(R.id.team_btn).performClick();
		box.setText("real castellon");
		waitForText(activity, "Real Castellon");
		box.setText("zzz");
		waitFor("no result", () -> activity.findViewById(R.id.no_search_result).getVisibility() == View.VISIBLE);
		// Switching the scope to competitions lets the same box find La Liga. Its statistics tabs
		// must then fill with rows.
		activity.findViewById(R.id.competitions_btn).performClick();
		box.setText("la liga");
		waitForText(activity, "La Liga");
		clickRow(activity, "La Liga");
		waitFor("competition tabs", () -> shown(activity) instanceof CompetitionsStageTabs && pager(activity).getAdapter().getCount() > 1);
		for (String tab : new String[] { "Team Statistics", "Player Statistics" }) {
			View page = showTab(activity, tab).getView();
			waitFor(tab + " rows of the searched competition", () -> visibleText(page).size() > 3);
		}

		// Cleared with cancel, the box leaves the team rows listed while the scope turns to Player;
		// a tap still opens the team.
		activity.onNavigationDrawerItemSelected(Constants.SEARCH_FRAG);
		idle();
		EditText search = (EditText) activity.findViewById(R.id.search);
		activity.findViewById(R.id.team_btn).performClick();
		search.setText("real castellon");
		waitForText(activity, "Real Castellon");
		activity.findViewById(R.id.cancel_btn).performClick();
		activity.findViewById(R.id.player_btn).performClick();
		idle();
		clickRow(activity, "Real Castellon");
		waitFor("the team's screen", () -> shown(activity) instanceof TeamFragment);
	}

	@Test
	public void squadShowsOnlyTheChosenCompetitionSortedByTheChosenStatistic() throws Exception {
		MainActivity activity = launch();
		// The team screen is built by hand with team_id 11 and a title, and shown through
		// onFragmentChange with "team_id" as the tag.
		TeamFragment team = new TeamFragment();
		android.os.Bundle args = new android.os.Bundle();
		args.putLong("team_id", 11);
		args.putString("title", "Northbridge United");
		team.setArguments(args);
		activity.onFragmentChange(team, "team_id");
		waitFor("team tabs", () -> pager(activity) != null && pager(activity).getAdapter().getCount() == 3);
		autoRefresh(shown(activity));
		assertEquals("Squad, Fixtures, Characteristics", tabTitles(activity));
		View squad = showTab(activity, "Squad").getView();
		ListView list = (ListView) squad.findViewById(R.id.listView1);
		waitFor("squad rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		// The ListView wraps its adapter to add header rows, so the test unwraps it to read the
		// TopTeamAdapter items. All 12 rows must belong to stage 101.
		com.ixvoro.adapters.TopTeamAdapter rows = (com.ixvoro.adapters.TopTeamAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(12, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++)
			assertEquals(101, rows.getItem(i).getStageId());

		squad.findViewById(R.id.statisticsType).performClick();
		idle();
		clickRow(activity, "Age");
		rows = (com.ixvoro.adapters.TopTeamAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// After Age is picked, each row's age must be at least the next row's age, so the order is
		// non-increasing.
		for (int i = 1; i < rows.getCount(); i++)
			assertTrue(rows.getItem(i - 1).getAge() >= rows.getItem(i).getAge());

		squad.findViewById(R.id.competitionType).performClick();
		idle();
		clickRow(activity, "Champions Cup");
		// Choosing the cup swaps all 12 rows to stage 301 and resets the statistic label to Goals.
		rows = (com.ixvoro.adapters.TopTeamAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(12, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++)
			assertEquals(301, rows.getItem(i).getStageId());
		assertEquals("Goals", ((TextView) squad.findViewById(R.id.statisticsType)).getText().toString());

		// A second team screen starts from its own first competition, the league: its last
		// statistic gives way to the first of the cup's shorter list.
		TeamFragment again = new TeamFragment();
		// The arguments are copied into a new Bundle, so the second screen gets its own arguments,
		// with the same team and title.
		again.setArguments(new android.os.Bundle(args));
		activity.onFragmentChange(again, "team_id");
		waitFor("team tabs again", () -> shown(activity) == again && pager(activity).getAdapter().getCount() == 3);
		View squadAgain = showTab(activity, "Squad").getView();
		waitFor("squad rows again", () -> ((ListView) squadAgain.findViewById(R.id.listView1)).getCount() > 1);
		squadAgain.findViewById(R.id.statisticsType).performClick();
		idle();
		clickRow(activity, "Crosses per game");
		squadAgain.findViewById(R.id.competitionType).performClick();
		idle();
		clickRow(activity, "Champions Cup");
		assertEquals("Goals", ((TextView) squadAgain.findViewById(R.id.statisticsType)).getText().toString());
	}
}
