/*
 * Builds a scrolling list of post-match team statistics from a JSON string passed in the fragment
 * arguments, and keeps a pinned header showing which section is on screen. populateList reads
 * postMatch.matchStats and fills one shared ItemsAdapter section by section: a TeamStatsHeader row
 * followed by that section's data rows. It runs once when the view is created and again on each
 * swipe-to-refresh, clearing the adapter first. onScroll reads the same adapter to find the
 * nearest header row above the first visible row and copies its title into the pinned header.
 */
package com.ixvoro.fragments.livescores;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.ActionZonesItem;
import com.ixvoro.adapters.helpers.AttackSidesItem;
import com.ixvoro.adapters.helpers.ShotZoneItem;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.adapters.helpers.TeamStatsListItems;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.ActionZoneModel;
import com.ixvoro.models.MatchStatsModel;
import com.ixvoro.models.ShotZoneModel;
import com.ixvoro.models.TeamStatsModel;
import com.ixvoro.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchStatsFragment extends Fragment implements AbsListView.OnScrollListener {

    Context con;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    ProgressBar progress;
    ItemsAdapter adapter;
    /**
     * Working list reused by every counted section; it is cleared before each section, so rows
     * from one section never leak into the next.
     */
    ArrayList<TeamStatsModel> sort;
    Loader imageLoader;
    boolean enable;
    ArrayList<Integer> passSort;
    View staticHeader;
    ImageView regionFlag;
    TextView staticHeaderTitle, isDetailedStaticTitle;
    int currentFirstItem = 0;
    Items item;
    int passValue;
    boolean totalBoolean = true;
    /**
     * Order in which pass types are listed: type 4 first, then 3, 1, 2, and 5 last; the last entry
     * is also the one left out of the Total Passes sum.
     */
    Integer[] pass = { 4, 3, 1, 2, 5 };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// Views are looked up before populateList runs because it fills the adapter and then hides the
	// refresh spinner and progress bar.
	View view = inflater.inflate(R.layout.fragment_list, container, false);
	listView = (ListView) view.findViewById(R.id.listView1);
	progress = (ProgressBar) view.findViewById(R.id.progressBar1);
	refreshLayout = (SwipeRefreshLayout) view
		.findViewById(R.id.swipe_container);
	staticHeader = view.findViewById(R.id.static_header);
	regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
	staticHeaderTitle = (TextView) staticHeader
		.findViewById(R.id.autoResizeTextView);
	isDetailedStaticTitle = (TextView) staticHeader
		.findViewById(R.id.detailsTextview);
	regionFlag.setVisibility(View.INVISIBLE);
	staticHeaderTitle.setGravity(Gravity.CENTER);
	adapter = new ItemsAdapter(getActivity());
	listView.setAdapter(adapter);
	listView.setOnScrollListener(this);

	refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

	    @Override
	    public void onRefresh() {
		// Rebuilds synchronously on the UI thread from the same argument JSON, so a refresh
		// re-renders the stored data rather than fetching new data.
		populateList();

	    }
	});

	populateList();
	return view;

    }

    private void populateList() {
	try {
	    // Clearing first keeps a refresh from appending a second copy of every section.
	    adapter.clear();
	    sort = new ArrayList<TeamStatsModel>();
	    passSort = new ArrayList<Integer>();
	    JSONObject jObj = new JSONObject(getArguments().getString(
		    "json_data"));
	    JSONObject postMatch = jObj.getJSONObject("postMatch");
	    JSONObject matchStats = postMatch.getJSONObject("matchStats");

	    MatchStatsModel model = new MatchStatsModel();
	    adapter.add(new TeamStatsHeader("Attack Sides"));
	    JSONObject attackSides = matchStats.getJSONObject("attackSides");
	    // Each side's three counts form its own total; for example home 3 left, 2 center and 5
	    // right give 10, so the percentages are 30.0, 20.0 and 50.0.
	    int leftTotal = attackSides.getInt("homeLeft")
		    + attackSides.getInt("homeCenter")
		    + attackSides.getInt("homeRight");
	    int rightTotal = attackSides.getInt("awayLeft")
		    + attackSides.getInt("awayCenter")
		    + attackSides.getInt("awayRight");

	    model.setHeaderName("attackSides");
	    double homeLeft = fetchPercentage(attackSides.getInt("homeLeft"),
		    leftTotal);
	    double homeCenter = fetchPercentage(
		    attackSides.getInt("homeCenter"), leftTotal);
	    double homeRight = fetchPercentage(attackSides.getInt("homeRight"),
		    leftTotal);

	    double awayRight = fetchPercentage(attackSides.getInt("awayRight"),
		    rightTotal);
	    double awayCenter = fetchPercentage(
		    attackSides.getInt("awayCenter"), rightTotal);
	    double awayLeft = fetchPercentage(attackSides.getInt("awayLeft"),
		    rightTotal);

	    model.setHomeLeft(homeLeft);
	    model.setHomeCenter(homeCenter);
	    model.setHomeBottom(homeRight);
	    // Away values go in mirrored: awayRight is stored through the left setter and awayLeft
	    // through the bottom setter, and the shot directions below follow the same pairing.
	    model.setAwayLeft(awayRight);
	    model.setAwayCenter(awayCenter);
	    model.setAwayBottom(awayLeft);
	    adapter.add(new AttackSidesItem(getActivity(), model));

	    adapter.add(new TeamStatsHeader("Shot Directions"));
	    MatchStatsModel model1 = new MatchStatsModel();
	    JSONObject shotDirections = matchStats
		    .getJSONObject("shotDirections");
	    leftTotal = shotDirections.getInt("homeLeft")
		    + shotDirections.getInt("homeCenter")
		    + shotDirections.getInt("homeRight");
	    rightTotal = shotDirections.getInt("awayLeft")
		    + shotDirections.getInt("awayCenter")
		    + shotDirections.getInt("awayRight");

	    model1.setHeaderName("shotDirections");
	    model1.setHomeLeft(fetchPercentage(shotDirections.getInt("homeLeft"),
		    leftTotal));
	    model1.setHomeCenter(fetchPercentage(
		    shotDirections.getInt("homeCenter"), leftTotal));
	    model1.setHomeBottom(fetchPercentage(
		    shotDirections.getInt("homeRight"), leftTotal));

	    model1.setAwayLeft(fetchPercentage(shotDirections.getInt("awayRight"),
		    rightTotal));
	    model1.setAwayCenter(fetchPercentage(
		    shotDirections.getInt("awayCenter"), rightTotal));
	    model1.setAwayBottom(fetchPercentage(
		    shotDirections.getInt("awayLeft"), rightTotal));
	    AttackSidesItem item = new AttackSidesItem(getActivity(), model1);
	    // Reuses the attack-sides row type, with this flag set so the item can tell shot
	    // directions apart.
	    item.setShotDirections(true);
	    adapter.add(item);

	    adapter.add(new TeamStatsHeader("Shot Zones"));
	    ShotZoneModel shotZoneModel = new ShotZoneModel();
	    JSONObject shotZones = matchStats.getJSONObject("shotZones");
	    leftTotal = shotZones.getInt("homeSixYard")
		    + shotZones.getInt("homeIbox")
		    + shotZones.getInt("homeObox");
	    rightTotal = (shotZones.getInt("awaySixYard")
		    + shotZones.getInt("awayIbox") + shotZones.getInt("awayObox"));
	    // Shot zone percentages are stored as text, e.g. 3 of 7 six-yard shots becomes "42.9".
	    shotZoneModel.setLeftTopValue(String.valueOf(fetchPercentage(
		    shotZones.getInt("homeSixYard"), leftTotal)));
	    shotZoneModel.setLeftTopTitle("6-Yard Box");
	    shotZoneModel.setLeftCenterValue(String.valueOf(fetchPercentage(
		    shotZones.getInt("homeIbox"), leftTotal)));
	    shotZoneModel.setLeftCenterTitle("18-Yard Box");
	    shotZoneModel.setLeftBottomValue(String.valueOf(fetchPercentage(
		    shotZones.getInt("homeObox"), leftTotal)));
	    shotZoneModel.setLeftBottomTitle("Out of Box");
	    shotZoneModel.setRightTopValue(String.valueOf(fetchPercentage(
		    shotZones.getInt("awaySixYard"), rightTotal)));
	    shotZoneModel.setRightTopTitle("6-Yard Box");
	    shotZoneModel.setRightCenterValue(String.valueOf(fetchPercentage(
		    shotZones.getInt("awayIbox"), rightTotal)));
	    shotZoneModel.setRightCenterTitle("18-Yard Box");
	    shotZoneModel.setRightBottomValue(String.valueOf(fetchPercentage(
		    shotZones.getInt("awayObox"), rightTotal)));
	    shotZoneModel.setRightBottomTitle("Out of Box");
	    adapter.add(new ShotZoneItem(shotZoneModel));

	    adapter.add(new TeamStatsHeader("Action Zones"));
	    JSONObject actionZones = matchStats.getJSONObject("actionZones");
	    ActionZoneModel actionModel = new ActionZoneModel();
	    // Each zone pools a home value with the opposite-named away value, e.g. homeLeft 30 and
	    // awayRight 25 give left 55; no percentage is taken here, and the raw total is stored
	    // alongside.
	    double left = actionZones.getDouble("homeLeft")
		    + actionZones.getDouble("awayRight");
	    double center = actionZones.getDouble("homeCenter")
		    + actionZones.getDouble("awayCenter");
	    double right = actionZones.getDouble("homeRight")
		    + actionZones.getDouble("awayLeft");
	    double total = left + center + right;
	    actionModel.setHomeValue(left);
	    actionModel.setCenterValue(center);
	    actionModel.setAwayValue(right);
	    actionModel.setTotal(total);
	    adapter.add(new ActionZonesItem(actionModel));

	    adapter.add(new TeamStatsHeader("Goals Per Attempt Types"));
	    String attemptTypesitle[] = { "Open Play", "Set Piece",
		    "Counter Attack", "Penalty", "Own Goal" };
	    JSONArray attemptTypes = matchStats.getJSONArray("attemptTypes");
	    sort.clear();
	    int away = 0, home = 0, awayGoal = 0, homeGoal = 0;
	    TeamStatsModel goalModel = new TeamStatsModel();
	    // Titles are taken by array position, so the n-th entry is always labelled with the n-th
	    // title; an array longer than the title list throws, and the catch below leaves every
	    // later section out.
	    for (int i = 0; i < attemptTypes.length(); i++) {
		JSONObject subJObj = attemptTypes.getJSONObject(i);
		goalModel = new TeamStatsModel();
		// Sums include every entry, so the last type still counts toward Total Shots even when its
		// own row is skipped.
		away = away + subJObj.getInt("away");
		home = home + subJObj.getInt("home");
		awayGoal = awayGoal + subJObj.getInt("awayGoal");
		homeGoal = homeGoal + subJObj.getInt("homeGoal");

		// The last attempt type is only listed when the home side has any
		if (i != attemptTypes.length() - 1
			|| subJObj.getInt("home") > 0) {
		    goalModel.setAttemptTypes(true);
		    goalModel.setTitle(attemptTypesitle[i]);
		    goalModel.setHomeValue(subJObj.getInt("home"));
		    goalModel.setAwayValue(subJObj.getInt("away"));
		    goalModel.setHomeGoal(subJObj.getInt("homeGoal"));
		    goalModel.setAwayGoal(subJObj.getInt("awayGoal"));
		    sort.add(goalModel);
		}
	    }
	    goalModel = new TeamStatsModel();
	    goalModel.setAttemptTypes(true);
	    goalModel.setTitle("Total Shots");
	    goalModel.setHomeValue(home);
	    goalModel.setAwayValue(away);
	    goalModel.setHomeGoal(homeGoal);
	    goalModel.setAwayGoal(awayGoal);
	    goalModel.setTotalValue(home + away);
	    goalModel.setTotalGoal(homeGoal + awayGoal);
	    // The Total Shots row is added before the per-type rows; each per-type row then gets the
	    // same overall shot and goal totals as its denominator.
	    adapter.add(new TeamStatsListItems(getActivity(), goalModel));
	    for (TeamStatsModel dataModel : sort) {
		dataModel.setTotalValue(home + away);
		dataModel.setTotalGoal(homeGoal + awayGoal);
		adapter.add(new TeamStatsListItems(getActivity(), dataModel));
	    }

	    adapter.add(new TeamStatsHeader("Pass Types"));
	    String passTypesTitle[] = { "Crosses", "Through Balls",
		    "Long Balls", "Short Passes", "Average Pass Streak" };
	    JSONArray passTypes = matchStats.getJSONArray("passTypes");
	    sort.clear();
	    away = 0;
	    home = 0;
	    JSONObject subJObj;
	    // Looping over the pass order outside and the JSON array inside puts rows in pass order
	    // whatever order the array has; an entry whose type is not in pass gets no row, and a
	    // repeated type gets one row per entry.
	    for (int j = 0; j < pass.length; j++) {
		passValue = pass[j];

		for (int i = 0; i < passTypes.length(); i++) {
		    subJObj = passTypes.getJSONObject(i);
		    if (passValue == subJObj.getInt("type")) {
			goalModel = new TeamStatsModel();
			// Type 5 gets a row but is kept out of the Total Passes sum.
			if (passValue != pass[pass.length - 1]) {
			    away = away + subJObj.getInt("away");
			    home = home + subJObj.getInt("home");
			}
			goalModel.setType(passValue);
			// The title is picked by position in the JSON array, not by type, so the labels assume
			// the array lists types in the same order as passTypesTitle.
			goalModel.setTitle(passTypesTitle[i]);
			goalModel.setHomeValue(subJObj.getInt("home"));
			goalModel.setAwayValue(subJObj.getInt("away"));
			sort.add(goalModel);
		    }
		}
	    }
	    goalModel = new TeamStatsModel();
	    goalModel.setTitle("Total Passes");
	    goalModel.setHomeValue(home);
	    goalModel.setAwayValue(away);
	    goalModel.setTotalValue(home + away);
	    adapter.add(new TeamStatsListItems(getActivity(), goalModel));
	    for (TeamStatsModel dataModel : sort) {
		dataModel.setTotalValue(home + away);
		// These types are measured against their own home/away sum
		switch (dataModel.getType()) {
		case 1:
		case 2:
		case 5:
		    // Types 1, 2 and 5 replace the shared total with their own sum, e.g. home 12 and away
		    // 8 give 20; types 3 and 4 keep the Total Passes sum.
		    dataModel.setTotalValue((int) dataModel.getHomeValue()
			    + (int) dataModel.getAwayValue());
		    break;

		default:
		    break;
		}
		adapter.add(new TeamStatsListItems(getActivity(), dataModel));
	    }

	    adapter.add(new TeamStatsHeader("Cards and Fouls"));
	    JSONArray cardsAndFouls = matchStats.getJSONArray("cardsAndFouls");
	    String cardsAndFoulsTitle[] = { "Red Cards", "Yellow Cards", "Fouls" };
	    sort.clear();
	    away = 0;
	    home = 0;
	    // Totals cover all three entries, e.g. 0 red, 3 yellow and 20 fouls give 23, and every row
	    // in this section uses that 23; there is no total row here.
	    for (int i = 0; i < cardsAndFouls.length(); i++) {
		subJObj = cardsAndFouls.getJSONObject(i);
		goalModel = new TeamStatsModel();
		away = away + subJObj.getInt("away");
		home = home + subJObj.getInt("home");
		goalModel.setTitle(cardsAndFoulsTitle[i]);
		goalModel.setHomeValue(subJObj.getInt("home"));
		goalModel.setAwayValue(subJObj.getInt("away"));
		sort.add(goalModel);
	    }
	    // Reversing lists the rows from the last array entry to the first, so with three entries
	    // Fouls comes first and Red Cards last.
	    Collections.reverse(sort);
	    for (TeamStatsModel dataModel : sort) {
		dataModel.setTotalValue(home + away);
		adapter.add(new TeamStatsListItems(getActivity(), dataModel));
	    }

	    adapter.add(new TeamStatsHeader("Card Reasons"));
	    String cardReasonTitle[] = { "Fouls", "Unprofessional", "Dive",
		    "Other" };
	    JSONArray cardReasons = matchStats.getJSONArray("cardReasons");
	    sort.clear();
	    away = 0;
	    home = 0;
	    for (int i = 0; i < cardReasons.length(); i++) {
		subJObj = cardReasons.getJSONObject(i);
		goalModel = new TeamStatsModel();
		away = away + subJObj.getInt("away");
		home = home + subJObj.getInt("home");
		goalModel.setTitle(cardReasonTitle[i]);
		goalModel.setHomeValue(subJObj.getInt("home"));
		goalModel.setAwayValue(subJObj.getInt("away"));
		sort.add(goalModel);
	    }
	    // Card reasons get a Total Cards row first, then one row per reason, each measured against
	    // the same total.
	    goalModel = new TeamStatsModel();
	    goalModel.setTitle("Total Cards");
	    goalModel.setHomeValue(home);
	    goalModel.setAwayValue(away);
	    goalModel.setTotalValue(home + away);
	    adapter.add(new TeamStatsListItems(getActivity(), goalModel));
	    for (TeamStatsModel dataModel : sort) {
		dataModel.setTotalValue(home + away);
		adapter.add(new TeamStatsListItems(getActivity(), dataModel));
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	}
	// These run after the catch, so the refresh spinner and progress bar are hidden even when
	// parsing fails part way, leaving any rows already added on screen.
	refreshLayout.setRefreshing(false);
	progress.setVisibility(View.GONE);
    }

    /**
     * Returns numerator as a percentage of denominator, rounded to one decimal by formatting and
     * parsing back. For example, 3 of 7 gives 42.857..., which formats as "42.9" and returns 42.9.
     * A zero denominator, such as a team with no shots, gives 0.
     */
    private double fetchPercentage(double numerator, double denominator) {
	// Fixed symbols so the formatted text always parses back as a double
	DecimalFormat df = new DecimalFormat("00.0",
		new DecimalFormatSymbols(Locale.US));
	double dPercentage = denominator == 0 ? 0 : (numerator / denominator) * 100;
	// The pattern pads to two integer digits, so 5 formats as "05.0" and parses back to 5.0, while
	// 100 formats as "100.0".
	return Double.parseDouble(df.format(dPercentage));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
	    int visibleItemCount, int totalItemCount) {
	// An empty list, such as before populateList adds rows or after it fails at once, skips all
	// header handling.
	if (totalItemCount > 0) {
	    try {
		try {
		    item = adapter.getItem(firstVisibleItem);
		} catch (IndexOutOfBoundsException e) {
		    // If the field's adapter is shorter than the list's position, the adapter actually
		    // attached to the list is read again and used from then on.
		    adapter = (ItemsAdapter) listView.getAdapter();
		    item = adapter.getItem(firstVisibleItem);
		}

		// The pinned header is hidden at position 0 because the first row is itself the Attack
		// Sides header, so showing it would duplicate that title.
		if (firstVisibleItem == 0) {
		    staticHeader.setVisibility(View.GONE);
		} else {
		    staticHeader.setVisibility(View.VISIBLE);
		}
		// Whenever the first visible row changes, it may be a data row, so the title comes from
		// the nearest header above it; a fast fling down may have skipped that header.
		if (firstVisibleItem != currentFirstItem) {
		    // Walks back from the first visible row to the nearest header; every list built by
		    // populateList starts with a header, so the walk stops by position 0 at the latest.
		    for (int i = firstVisibleItem; i >= 0; i--) {
			if (adapter.getItem(i).getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
			    staticHeaderTitle.setText(adapter.getItem(i)
				    .getTitle());
			    break;
			}
		    }
		} else {
		    // With the same first row as the last call, the title changes only if that row is
		    // itself a header.
		    if (item.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
			staticHeaderTitle.setText(item.getTitle());
		    }
		}
		// Stored so the next scroll event can tell whether the first visible row changed.
		currentFirstItem = firstVisibleItem;

	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    if (listView != null && listView.getChildCount() > 0) {
		// enable becomes true only when position 0 is the first child and its top edge sits
		// exactly at the list's top, i.e. the list is scrolled fully up.
		boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
		boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
		enable = firstItemVisible && topOfFirstItemVisible;
	    }

	}

    }

    /**
     * Six positions, three per side, each side in top, center, bottom order.
     */
    enum VALUE_TYPE {
	LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM
    }

}
