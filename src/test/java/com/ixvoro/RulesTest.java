/*
 * Robolectric unit tests check the rules the screens rest on without launching MainActivity. They
 * cover JSONUtils defaults, how ListAdapter and ItemsAdapter drop rows and headers, and the side
 * bar's section index. They also cover DatabaseHandler storage of follows and favourite
 * competitions, UTC date conversion, the statistics and competition comparators, and the colours
 * of characteristic rows. Models and adapters are built directly on the Robolectric application
 * context. The date test moves the default time zone and restores it in finally.
 */
package com.ixvoro;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.adapters.DailyMatchFactCharacteristicsAdapter;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.ListAdapter;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.CompetitionsModel;
import com.ixvoro.models.DailyMatchFactCharacteristicsModel;
import com.ixvoro.models.Matches;
import com.ixvoro.models.TopTeamStatisticsModel;
import com.ixvoro.sqlite.DatabaseHandler;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.CompetitionComparator;
import com.ixvoro.utils.TopTeamStatisticsComparator;
import com.ixvoro.utils.CommonUtils.ROW_TYPE;
import com.ixvoro.utils.JSONUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/** The rules the live-score jobs rest on: JSON defaults, list row removal, follow storage, dates. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Builds a minimal Items row with a fixed title and view type. toString returns the title, so
	 * a whole list prints as "[A, a2, B, b1]", and a null type is allowed for rows the adapter
	 * should ignore.
	 */
	static Items row(final String title, final ROW_TYPE type) {
		return new Items() {
			public String getTitle() {
				return title;
			}

			public boolean isEnabled() {
				return true;
			}

			public ROW_TYPE getViewType() {
				return type;
			}

			public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
				return new View(parent.getContext());
			}

			public String toString() {
				return title;
			}
		};
	}

	@Test
	public void jsonGettersGiveDefaultsForNullObjectsMissingKeysNullsAndWrongTypes() throws Exception {
		// One object holds each case: a string, a JSON null, a number written as a string, an
		// array, an object, a double and a boolean.
		JSONObject json = new JSONObject("{\"s\":\"x\",\"n\":null,\"i\":\"7\",\"a\":[1],\"o\":{\"k\":1},\"d\":2.5,\"b\":true}");
		assertEquals("x", JSONUtils.getStringFromJSON(json, "s"));
		// A JSON null reads as the empty string, just as a null object does.
		assertEquals("", JSONUtils.getStringFromJSON(json, "n"));
		assertEquals("", JSONUtils.getStringFromJSON(null, "s"));
		// The string "7" still reads as int 7, so the numeric getters accept numbers sent as text.
		assertEquals(7, JSONUtils.getIntFromJSON(json, "i"));
		assertEquals(0, JSONUtils.getIntFromJSON(json, "missing"));
		assertEquals(0L, JSONUtils.getLongFromJSON(null, "i"));
		assertEquals(2.5, JSONUtils.getDoubleFromJSON(json, "d"), 0);
		// A non-numeric string gives 0, not an exception.
		assertEquals(0, JSONUtils.getDoubleFromJSON(json, "s"), 0);
		assertTrue(JSONUtils.getBooleanFromJSON(json, "b"));
		assertFalse(JSONUtils.getBooleanFromJSON(null, "b"));
		assertEquals(1, JSONUtils.getJSONArrayFromJSON(json, "a").length());
		// Asking for an array where the value is an object gives an empty array, not null, so
		// callers can loop on the result without a check.
		assertEquals(0, JSONUtils.getJSONArrayFromJSON(json, "o").length());
		assertEquals(0, JSONUtils.getJSONArrayFromJSON(null, "a").length());
		assertEquals(1, JSONUtils.getJSONObjectFromJSON(json, "o").length());
		assertEquals(0, JSONUtils.getJSONObjectFromJSON(json, "missing").length());
	}

	@Test
	public void removingTheLastRowUnderAHeaderRemovesTheHeaderButRowsOfOtherKindsKeepIt() {
		ListAdapter list = new ListAdapter(RuntimeEnvironment.getApplication());
		Items a = row("A", ROW_TYPE.HEADER_ITEM), a1 = row("a1", ROW_TYPE.LIST_ITEM), a2 = row("a2", ROW_TYPE.LIST_ITEM);
		Items b = row("B", ROW_TYPE.HEADER_ITEM), b1 = row("b1", ROW_TYPE.LIST_ITEM);
		for (Items item : Arrays.asList(a, a1, a2, b, b1))
			list.add(item);
		// Removing a1 leaves a2 under A, so header A stays.
		list.removeItem(a1);
		assertEquals("[A, a2, B, b1]", list.getItemsList().toString());
		// a2 was A's last row, so A goes with it.
		list.removeItem(a2);
		assertEquals("[B, b1]", list.getItemsList().toString());
		list.removeItem(b1);
		assertEquals("[]", list.getItemsList().toString());

		ItemsAdapter items = new ItemsAdapter(RuntimeEnvironment.getApplication());
		// favourite has a null view type, and the adapter reports such rows as
		// ITEM_VIEW_TYPE_IGNORE.
		Items favourites = row("Favourites", ROW_TYPE.HEADER_ITEM), favourite = row("fav", null);
		Items popular = row("Popular", ROW_TYPE.HEADER_ITEM), match = row("m", ROW_TYPE.LIST_ITEM);
		for (Items item : Arrays.asList(favourites, favourite, popular, match))
			items.add(item);
		assertEquals(android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE, items.getItemViewType(1));
		// Removing a row of another kind keeps its Favourites header, and a placeholder row then
		// takes position 1.
		items.removeItem(favourite);
		items.add(1, row("none", ROW_TYPE.LIST_ITEM));
		assertEquals("Favourites", items.getItem(0).getTitle());
		assertEquals("none", items.getItem(1).getTitle());
		// match was Popular's only list row, so both go and two rows remain: Favourites and none.
		items.removeItem(match);
		assertEquals(2, items.getCount());
		// Removing a row not in the list changes nothing.
		items.removeItem(row("not in the list", ROW_TYPE.LIST_ITEM));
		assertEquals(2, items.getCount());
	}

	@Test
	public void sideBarSectionsJumpToTheFirstRowOfEachLabel() {
		ItemsAdapter items = new ItemsAdapter(RuntimeEnvironment.getApplication());
		// Sections are the distinct labels in first-seen order: "*", "#", "E" and "S".
		// getPositionForSection(1) gives 2, the first "#", and section 3 ("S") starts at 7.
		// Position 6 ("Europe") lies under "E", which is section 2.
		items.setAllCompetitionNames(new java.util.ArrayList<String>(Arrays.asList("*", "*", "#", "#", "E", "England", "Europe", "S", "Spain")));
		assertEquals("[*, #, E, S]", Arrays.toString(items.getSections()));
		assertEquals(2, items.getPositionForSection(1));
		assertEquals(7, items.getPositionForSection(3));
		assertEquals(2, items.getSectionForPosition(6));
	}

	@Test
	public void followedMatchesAreKeptPerDayAndFollowedTeamsUntilUnfollowed() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		Matches today = new Matches(), other = new Matches();
		today.setMatchId(5021);
		today.setDateId("20261217");
		other.setMatchId(5030);
		other.setDateId("20261218");
		db.addNotifications(today);
		db.addNotifications(other);
		assertTrue(db.hasNoticifationObject(today));
		// Follows are read per day: 20261217 holds only 5021, and 5030 stays with its own day.
		assertEquals(Arrays.asList(5021L), db.getAllNotification("20261217"));
		// Deleting by match id removes only that follow, and 5030 on the next day remains.
		db.deleteNotifications(5021);
		assertFalse(db.hasNoticifationObject(today));
		assertEquals(Arrays.asList(5030L), db.getAllNotification("20261218"));

		db.addTeamNotifications(11);
		db.addTeamNotifications(21);
		assertTrue(db.isSavedInDatabaseTeamId(11));
		db.deleteTeamNotifications(11);
		assertFalse(db.isSavedInDatabaseTeamId(11));
		// Team follows have no day, so deleting 11 leaves just 21.
		assertEquals(Arrays.asList(21L), db.getAllTeamNotification());

		// A raised database version rebuilds every table.
		db.onUpgrade(db.getWritableDatabase(), 1, 2);
		assertTrue(db.getAllTeamNotification().isEmpty());
	}

	@Test
	public void datesAreReadAsUtcAndShownInTheDeviceZone() throws Exception {
		TimeZone saved = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
			// Madrid is UTC+1 in December, so 16:00Z shows as 17:00.
			assertEquals("17:00", CommonUtils.convertUTCtoLocalTime("2026-12-17T16:00:00.000Z"));
			// 23:30Z is 00:30 the next day in Madrid, so the date shows as Friday the 18th in
			// dd/MM/yy.
			assertEquals("Fri,18/12/26", CommonUtils.convertDateDay("2026-12-17T23:30:00.000Z"));
			// An empty string gives an empty string and a null date gives null, with no exception.
			assertEquals("", CommonUtils.convertDateDay(""));
			assertNull(CommonUtils.getConvertedDate(null));
			// The offset holds summer time only while it is in effect, and now is read as UTC.
			assertEquals(String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000), CommonUtils.getCurrentTimeZoneOffset());
			// getCurrentDate must lie within five seconds of the system clock.
			assertTrue(Math.abs(CommonUtils.getCurrentDate().getTime() - System.currentTimeMillis()) < 5000);
			// The API day is taken in the local zone: 23:30Z falls on 18 December in Madrid, which
			// gives "20261218".
			assertEquals("20261218", CommonUtils.getDateFormatForLiveScoresApi(CommonUtils.getConvertedDate("2026-12-17T23:30:00.000Z")));
			TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"));
			// Bogota is UTC-5 with no summer time, so the offset is -5 × 60 = -300 minutes.
			assertEquals("-300", CommonUtils.getCurrentTimeZoneOffset());
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	/**
	 * Fills only the fields the comparator tests read.
	 */
	static TopTeamStatisticsModel player(String name, double dispossessed, int age) {
		TopTeamStatisticsModel model = new TopTeamStatisticsModel();
		model.setName(name);
		model.setDispossessed(dispossessed);
		model.setAge(age);
		return model;
	}

	@Test
	public void squadStatisticsSortLargestFirstAndUnknownLabelsKeepTheOrder() {
		List<TopTeamStatisticsModel> squad = new ArrayList<TopTeamStatisticsModel>(Arrays.asList(
				player("a", 0.5, 30), player("b", 2.1, 22), player("c", 1.2, 27)));
		// Dispossessed per game sorts largest first: b at 2.1, c at 1.2, a at 0.5.
		Collections.sort(squad, new TopTeamStatisticsComparator("Dispossessed per game"));
		assertEquals("b", squad.get(0).getName());
		assertEquals("a", squad.get(2).getName());
		// Age also sorts largest first, so a, aged 30, leads.
		Collections.sort(squad, new TopTeamStatisticsComparator("Age"));
		assertEquals("a", squad.get(0).getName());
		// An unknown label must leave a first. Collections.sort is stable, so a comparator that
		// finds every pair equal keeps the order.
		Collections.sort(squad, new TopTeamStatisticsComparator("No such statistic"));
		assertEquals("a", squad.get(0).getName());
	}

	@Test
	public void popularCompetitionsComeInTheirSortOrderAndFavouritesAreStoredOnce() {
		CompetitionsModel premier = new CompetitionsModel(), liga = new CompetitionsModel();
		premier.setStageId(101);
		premier.setTournamentName("Premier League");
		premier.setPopularSortOrder(2);
		liga.setStageId(201);
		liga.setTournamentName("La Liga");
		liga.setPopularSortOrder(1);
		List<CompetitionsModel> popular = new ArrayList<CompetitionsModel>(Arrays.asList(premier, liga));
		// Popular competitions sort by popularSortOrder ascending, so La Liga (1) comes before
		// Premier League (2).
		Collections.sort(popular, new CompetitionComparator());
		assertEquals("La Liga", popular.get(0).getTournamentName());

		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.addCompetitions(premier);
		// A second add with the same stage id must not create a second row.
		db.addCompetitions(premier);
		assertTrue(db.hasObject(premier));
		assertFalse(db.hasObject(liga));
		assertEquals(1, db.getAllCompetitions().size());
		// Stored competitions come back marked as favourites.
		assertEquals(CommonUtils.COMPETITION_TYPE.FAVOURAITES, db.getAllCompetitions().get(0).getCompetitionType());
		// Deletion goes by stage id, here 101.
		db.deleteCompetitions(101);
		assertEquals(0, db.getAllCompetitions().size());
	}

	/**
	 * Builds one characteristic row view. A present row gets the model and an absent one uses the
	 * no-argument adapter; setTitle supplies the heading used in the no-value text.
	 */
	static View characteristic(String category, int level, boolean present) {
		DailyMatchFactCharacteristicsModel model = new DailyMatchFactCharacteristicsModel();
		model.setName("Aerial duels");
		model.setIsOffensive(true);
		model.setLevel(level);
		model.setCharacteristics(category);
		DailyMatchFactCharacteristicsAdapter row = present ? new DailyMatchFactCharacteristicsAdapter(model)
				: new DailyMatchFactCharacteristicsAdapter();
		row.setTitle("Weaknesses");
		row.ValueInCharacteristics(present);
		return row.getView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null,
				new android.widget.FrameLayout(RuntimeEnvironment.getApplication()));
	}

	/**
	 * Returns the colour of a plain colour background, or null for any other drawable or for none.
	 */
	static Integer colour(View row) {
		android.graphics.drawable.Drawable background = row.findViewById(R.id.characteristics_image).getBackground();
		return background instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) background).getColor() : null;
	}

	@Test
	public void characteristicLevelsHaveTheirColoursAndAnEmptyCategorySaysSo() {
		// Among strengths, levels 1 and 5 each get their own colour.
		assertEquals(Integer.valueOf(android.graphics.Color.parseColor("#FE202F")), colour(characteristic("strengths", 1, true)));
		assertEquals(Integer.valueOf(android.graphics.Color.parseColor("#589036")), colour(characteristic("strengths", 5, true)));
		// Level 3 gets no plain colour background.
		assertNull(colour(characteristic("strengths", 3, true)));
		// A styles row at level 5 is drawn in Color.GRAY, not in the strengths colour for level 5.
		assertEquals(Integer.valueOf(android.graphics.Color.GRAY), colour(characteristic("styles", 5, true)));
		// An absent category hides the characteristic text while keeping its space (INVISIBLE),
		// and shows "No Significant" followed by the title instead.
		View empty = characteristic("weaknesses", 0, false);
		android.widget.TextView none = (android.widget.TextView) empty.findViewById(R.id.noValuecharacteristics_text);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals("No Significant Weaknesses", none.getText().toString());
		assertEquals(View.INVISIBLE, empty.findViewById(R.id.characteristics_text).getVisibility());
	}
}
