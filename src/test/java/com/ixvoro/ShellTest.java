/*
 * Robolectric tests of the app shell, each starting MainActivity through the shared base class's
 * launch(). They check the first screen with its logo and tutorial, navigation through every
 * side-menu entry, the two-step Back exit, a screen left behind whose scheduled refresh later
 * comes due, and the offline start. Navigation goes through menu clicks or straight through
 * onNavigationDrawerItemSelected, and idle() lets pending main-thread work run before the shown
 * fragment is checked.
 */
package com.ixvoro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixvoro.fragments.AboutFragment;
import com.ixvoro.fragments.ArticlesFragment;
import com.ixvoro.fragments.BestXIFragment;
import com.ixvoro.fragments.CompetitionsFragment;
import com.ixvoro.fragments.DailyMatchFactsFragment;
import com.ixvoro.fragments.LiveScoresFragment;
import com.ixvoro.fragments.SearchFragment;
import com.ixvoro.fragments.TopPlayerFragment;
import com.ixvoro.fragments.TopTeamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.ixvoro.utils.Constants;

import java.time.Duration;

/** Jobs 1 and 2: the start screen with its tutorial, and the side menu with Back. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest extends AppTestBase {

	@Test
	public void startsOnLiveScoresWithLogoAndTutorialUntilDismissed() {
		MainActivity activity = launch();
		waitForText(activity, "Kingsport City");
		assertTrue(shown(activity) instanceof LiveScoresFragment);
		assertTrue(visibleText(activity).contains("England-Premier League"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_image).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.first_time_layout).getVisibility());

		// Dismissing hides the overlay at once, and a second activity built afterwards starts with
		// it hidden too, so the dismissal has to outlive the activity instance that saw it.
		activity.findViewById(R.id.dismiss_tutorial).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.first_time_layout).getVisibility());
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.first_time_layout).getVisibility());
	}

	@Test
	public void sideMenuOpensEverySectionAndBackAsksTwiceToExit() {
		MainActivity activity = launch();
		View menu = activity.findViewById(R.id.side_menu_list);
		// The menu's parent is the view the toggle shows and hides, so the test checks it starts
		// closed and only then opens it from the toolbar item.
		assertNotEquals(View.VISIBLE, ((View) menu.getParent()).getVisibility());
		shadowOf(activity).clickMenuItem(R.id.side_menu_toggle);
		assertTrue(menu.isShown());

		ListView list = (ListView) menu;
		// The array index is the adapter position: a null entry is a separator row, which must be
		// disabled, and each other entry is the fragment that position must show. The loop starts
		// at 1, so position 0 is never clicked.
		Class<?>[] sections = { null, LiveScoresFragment.class, DailyMatchFactsFragment.class, ArticlesFragment.class, null,
				TopTeamFragment.class, TopPlayerFragment.class, BestXIFragment.class, null, CompetitionsFragment.class,
				SearchFragment.class, AboutFragment.class };
		for (int position = 1; position < sections.length; position++) {
			if (sections[position] == null) {
				assertFalse("separator " + position, list.getAdapter().isEnabled(position));
				continue;
			}
			// Every selection closes the menu, as the check after it requires, so the menu is
			// reopened before the next entry is clicked.
			if (!menu.isShown())
				shadowOf(activity).clickMenuItem(R.id.side_menu_toggle);
			list.performItemClick(list.getChildAt(position), position, position);
			idle();
			assertTrue(sections[position].getSimpleName(), sections[position].isInstance(shown(activity)));
			assertFalse(menu.isShown());
		}

		// The first Back must leave the activity running, and only the second may finish it.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aLeftAutoRefreshingScreenDoesNotCrashWhenItsRefreshComesDue() {
		MainActivity activity = launch();
		waitFor("today's matches", () -> visibleText(activity).contains("Marlow Athletic"));
		clickRow(activity, "Marlow Athletic");
		waitForText(activity, "67");
		activity.onBackPressed();
		idle();
		activity.onNavigationDrawerItemSelected(Constants.ABOUT_FRAG);
		idle();
		// The main looper is moved 130 seconds ahead while About is shown, so any refresh the
		// match screen scheduled comes due after that screen has been left; About must still be
		// the shown fragment.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
		idle();
		assertTrue(shown(activity) instanceof AboutFragment);
	}

	@Test
	public void offlineShowsNoNetworkConnectionInsteadOfAList() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is cleared before launch, so the app sees no connection from its
		// first check onwards.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("No Network Connection", shadowOf(dialog).getTitle().toString());
		assertFalse(visibleText(activity).contains("Kingsport City"));
	}
}
