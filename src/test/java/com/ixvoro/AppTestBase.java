package com.ixvoro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the app as Android would, against the stub web service, and reads what the screen shows.
 */
public abstract class AppTestBase {

	@BeforeClass
	public static void startStubServer() throws Exception {
		StubServer.start(StubServer.DEFAULT_PORT, StubServer.DEFAULT_DATA);
	}

	protected static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	/** Lets the main looper run, with time for background requests to come back. */
	protected static void idle() {
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(30);
		}
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		long deadline = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > deadline)
					throw new AssertionError("timed out waiting for " + what);
				shadowOf(Looper.getMainLooper()).idle();
				sleep(40);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		idle();
	}

	protected static void waitForText(final MainActivity activity, final String text) {
		waitFor("\"" + text + "\" on screen", () -> visibleText(activity).contains(text));
	}

	/** The texts of every shown TextView on the screen, in layout order. */
	protected static List<String> visibleText(MainActivity activity) {
		return visibleText(activity.getWindow().getDecorView());
	}

	protected static List<String> visibleText(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	/** The first shown text that starts with the given one, or null. */
	protected static String textStartingWith(MainActivity activity, String prefix) {
		for (String text : visibleText(activity))
			if (text.startsWith(prefix))
				return text;
		return null;
	}

	/** The first shown view whose text is the given one. */
	protected static TextView findText(MainActivity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	protected static TextView find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps the list row that shows the given text, as a user would. */
	protected static void clickRow(MainActivity activity, String text) {
		clickRow(activity.getWindow().getDecorView(), text);
	}

	/** Taps the row under the given view that shows the given text. */
	protected static void clickRow(View root, String text) {
		View view = find(root, text);
		if (view == null)
			throw new AssertionError("no row shows \"" + text + "\"");
		while (!(view.getParent() instanceof android.widget.AdapterView))
			view = (View) view.getParent();
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		idle();
	}

	/** Scrolls the list row by row until the given text is on screen. */
	protected static void scrollTo(MainActivity activity, android.widget.ListView list, String text) {
		for (int position = 0; position < list.getCount() && findText(activity, text) == null; position++) {
			list.setSelection(position);
			idle();
		}
		waitForText(activity, text);
	}

	/** Shows the pager's tab with the given title and returns its fragment once its view is built. */
	protected static android.support.v4.app.Fragment showTab(android.support.v4.view.ViewPager pager, String title) {
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
			if (title.equals(pager.getAdapter().getPageTitle(i))) {
				pager.setCurrentItem(i);
				idle();
				android.support.v4.app.Fragment tab = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, i);
				waitFor(title + " view", () -> tab.getView() != null);
				return tab;
			}
		throw new AssertionError("no tab " + title);
	}

	/** Runs the screen's auto refresh now, as its handler does when an answer asks for one, and lets the answer come. */
	protected static void autoRefresh(android.support.v4.app.Fragment screen) throws Exception {
		java.lang.reflect.Field refresh = screen.getClass().getDeclaredField("refreshRunnable");
		refresh.setAccessible(true);
		((Runnable) refresh.get(screen)).run();
		for (int i = 0; i < 10; i++)
			idle();
	}

	/** The fragment shown in the activity's container. */
	protected static android.support.v4.app.Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	protected static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
