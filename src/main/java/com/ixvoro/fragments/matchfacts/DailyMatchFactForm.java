/*
 * Shows a football standings table for one match, parsed from the JSON string passed in the
 * fragment arguments under json_data. Three tab labels switch between the overall, home and away
 * tables. populateList parses all three tables into model lists, then loadList rebuilds the list
 * for the current tableType. Each table method clears the shared adapter and refills it with a
 * column-title row, one row per team and a closing hint line. An orientation flag, set in
 * initHeaderView and onConfigurationChanged, decides whether the rows and the pinned column titles
 * show every column or a compact set, and tapping a team passes a TeamFragment to the host
 * activity's listener.
 */
package com.ixvoro.fragments.matchfacts;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.adapters.DailyStandingsAdapter;
import com.ixvoro.adapters.ListAdapter;
import com.ixvoro.adapters.helpers.TextListItem;
import com.ixvoro.fragments.topteamstatistics.TeamFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.models.MatchFactStandingsModel;
import com.ixvoro.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the three tab labels, scroll listener for the pinned column
 * titles and item click listener for team rows, so onCreateView registers this object for all
 * three.
 */
public class DailyMatchFactForm extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    ProgressBar progressBar;
    ListView formListview;
    /**
     * List header that holds the three tab labels; it sits at list position 0, outside the
     * adapter.
     */
    View headerView;
    /**
     * Shared row list; every table method clears and refills it, so it holds only one table's rows
     * at a time.
     */
    ListAdapter adapter;
    /**
     * Table to show; it stays on the fragment, so a pull to refresh reopens the last tab chosen
     * rather than overall.
     */
    CommonUtils.TABLE_TYPE tableType = CommonUtils.TABLE_TYPE.OVERALL;
    DailyStandingsAdapter dailyStandingsAdapter;
    /**
     * Parsed rows for each table, replaced on every populateList; the table methods read them to
     * refill the adapter.
     */
    ArrayList<MatchFactStandingsModel> overallModelArray;
    ArrayList<MatchFactStandingsModel> homeModelArray;
    ArrayList<MatchFactStandingsModel> awayModelArray;
    /**
     * Scratch model for the row being built; each loop pass and table method assigns a new
     * instance before filling it.
     */
    MatchFactStandingsModel matchFactStandingsModel;
    TextView overAllTextView;
    TextView homeTextView;
    TextView awayTextView;
    /**
     * Host activity, set in onAttach and used by onItemClick.
     */
    OnFragmentChangeListener fragmentChange;
    SwipeRefreshLayout refreshLayout;
    /**
     * Column titles pinned outside the list; onScroll shows them once the in-list title row has
     * scrolled away.
     */
    View tableHeaderView;
    /**
     * true means the compact portrait columns and false means all columns; the flag is passed to
     * every row the table methods build.
     */
    boolean setOrentationBoolean = true;
    /**
     * Side names from the optional info object; they start empty and are copied into every parsed
     * row.
     */
    String HOME_NAME = "";
    String AWAY_NAME = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every child view is looked up before initHeaderView and populateList run, because both
        // read these fields.
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        tableHeaderView = view.findViewById(R.id.table_header_view);

        formListview = (ListView) view.findViewById(R.id.listView1);
        // The list is passed as parent only for layout parameters; with attachToRoot false the
        // view stays unattached until addHeaderView.
        headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_view_items, formListview, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        overAllTextView = (TextView) headerView.findViewById(R.id.overAllTextView);
        homeTextView = (TextView) headerView.findViewById(R.id.homeTextView);
        awayTextView = (TextView) headerView.findViewById(R.id.awayTextView);
        // Sets the titles and the orientation flag before populateList, so the rows that loadList
        // builds get the matching flag.
        initHeaderView(view);
        // A null data object and isSelectable false keep the tab header from acting as a list
        // item; it is added before setAdapter, an order that older platform levels require.
        formListview.addHeaderView(headerView, null, false);
        adapter = new ListAdapter(getActivity());
        formListview.setAdapter(adapter);
        formListview.setOnItemClickListener(this);
        formListview.setOnScrollListener(this);

        overAllTextView.setOnClickListener(this);
        homeTextView.setOnClickListener(this);
        awayTextView.setOnClickListener(this);

        // Parsing runs on the calling thread during view creation; the refresh gesture runs the
        // same parse on the same argument string, so it rebuilds the list but loads no new data.
        populateList();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                populateList();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // OnFragmentChangeListener.
        fragmentChange = (OnFragmentChangeListener) activity;
    }


    /**
     * Fills the pinned title row found under the given view; the count column gets empty text and
     * every title gets the same mid-grey color.
     */
    private void initHeaderView(View convertView) {
        View view = convertView.findViewById(R.id.table_header_view);
        ((TextView) view.findViewById(R.id.noOfCountTextView)).setText("");
        ((TextView) view.findViewById(R.id.teamTextView)).setText("Team");
        ((TextView) view.findViewById(R.id.eightextView)).setText("P");
        ((TextView) view.findViewById(R.id.sevenTextView)).setText("W");
        ((TextView) view.findViewById(R.id.sixTextView)).setText("D");
        ((TextView) view.findViewById(R.id.fiveTextView)).setText("L");
        ((TextView) view.findViewById(R.id.fourTextView)).setText("GF");
        ((TextView) view.findViewById(R.id.thirdTextView)).setText("GA");
        ((TextView) view.findViewById(R.id.secondDTextView)).setText("GD");
        ((TextView) view.findViewById(R.id.firstTTextView)).setText("Pts");

        ((TextView) view.findViewById(R.id.teamTextView)).setTextColor(Color.rgb(0x88, 0x88, 0x88));
        ((TextView) view.findViewById(R.id.eightextView)).setTextColor(Color.rgb(0x88, 0x88, 0x88));
        ((TextView) view.findViewById(R.id.sevenTextView)).setTextColor(Color.rgb(0x88, 0x88, 0x88));
        ((TextView) view.findViewById(R.id.sixTextView)).setTextColor(Color.rgb(0x88, 0x88, 0x88));
        ((TextView) view.findViewById(R.id.fiveTextView)).setTextColor(Color.rgb(0x88, 0x88, 0x88));
        ((TextView) view.findViewById(R.id.fourTextView)).setTextColor(Color.rgb(0x88, 0x88, 0x88));
        ((TextView) view.findViewById(R.id.thirdTextView)).setTextColor(Color.rgb(0x88, 0x88, 0x88));
        ((TextView) view.findViewById(R.id.secondDTextView)).setTextColor(Color.rgb(0x88, 0x88, 0x88));
        ((TextView) view.findViewById(R.id.firstTTextView)).setTextColor(Color.rgb(0x88, 0x88, 0x88));

        // Portrait shows only Team, P, GD and Pts. Landscape shows all columns. This runs once per
        // view creation, and sets the rows' flag to match; after that, rotation is handled in
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrentationBoolean = true;
            visiblityGoneElement();
        } else {
            setOrentationBoolean = false;
            visibleElement();
        }

    }

    /**
     * Compact layout for the pinned titles; it works on the tableHeaderView field, so onCreateView
     * must set that field first, and it leaves the count column as it is.
     */
    public void visiblityGoneElement() {
        ((TextView) tableHeaderView.findViewById(R.id.teamTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.eightextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.sevenTextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.sixTextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.fiveTextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.fourTextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.thirdTextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.secondDTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.firstTTextView)).setVisibility(View.VISIBLE);
    }

    /**
     * Full layout with all nine title columns visible, used whenever the orientation flag is
     * false.
     */
    public void visibleElement() {
        ((TextView) tableHeaderView.findViewById(R.id.teamTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.eightextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.sevenTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.sixTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.fiveTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.fourTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.thirdTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.secondDTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.firstTTextView)).setVisibility(View.VISIBLE);
    }

    /**
     * Resets the three lists and parses the argument JSON again. Any exception, such as a missing
     * key, a non-numeric value or missing arguments, jumps to the catch, which logs it and skips
     * loadList, so the adapter keeps whatever rows were added before the failure.
     */
    private void populateList() {

        JSONObject jObjType;
        try {
            // Cleared first so a refresh does not append to the rows already shown.
            adapter.clear();
            homeModelArray = new ArrayList<MatchFactStandingsModel>();
            awayModelArray = new ArrayList<MatchFactStandingsModel>();
            overallModelArray = new ArrayList<MatchFactStandingsModel>();
            jObjType = new JSONObject(getArguments().getString("json_data"));
            // info is optional; without it the side names keep their previous values, which are
            // empty on the first parse.
            if (jObjType.has("info")) {
                JSONObject jObjectInfo = jObjType.getJSONObject("info");
                HOME_NAME = jObjectInfo.getString("homeName");
                AWAY_NAME = jObjectInfo.getString("awayName");
            }

            // Both shapes are accepted, {"tables":{...}} and {"preMatch":{"tables":{...}}}; the
            // tables object must hold the homeForms, awayForms and overallForms arrays.
            JSONObject jTableMatchFact;
            if (jObjType.has("preMatch")) {
                jTableMatchFact = jObjType.getJSONObject("preMatch").getJSONObject("tables");
            } else {
                jTableMatchFact = jObjType.getJSONObject("tables");
            }

            // Home rows also go straight into the adapter after a short title row; loadList clears
            // and rebuilds the adapter, so these rows stay on screen only if a later step fails
            // before it runs.
            JSONArray jArrayhomeStnd = jTableMatchFact.getJSONArray("homeForms");
            matchFactStandingsModel = new MatchFactStandingsModel();
            matchFactStandingsModel.setTeamName("Team");
            matchFactStandingsModel.setP("P");
            matchFactStandingsModel.setGd("GD");
            matchFactStandingsModel.setPts("Pts");
            dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
            dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
            adapter.add(dailyStandingsAdapter);

            for (int i = 0; i < jArrayhomeStnd.length(); i++) {
                matchFactStandingsModel = new MatchFactStandingsModel();
                JSONObject jobj = jArrayhomeStnd.getJSONObject(i);
                // Each count is read with getInt and stored as text, so a missing or non-numeric
                // value ends the whole parse; teamId is the value onItemClick passes on.
                matchFactStandingsModel.setTeamId(jobj.getLong("teamId"));
                matchFactStandingsModel.setTeamName(jobj.getString("teamName"));
                matchFactStandingsModel.setR(String.valueOf(jobj.getInt("r")));
                matchFactStandingsModel.setP(String.valueOf(jobj.getInt("p")));
                matchFactStandingsModel.setW(String.valueOf(jobj.getInt("w")));
                matchFactStandingsModel.setD(String.valueOf(jobj.getInt("d")));
                matchFactStandingsModel.setL(String.valueOf(jobj.getInt("l")));
                matchFactStandingsModel.setGf(String.valueOf(jobj.getInt("gf")));
                matchFactStandingsModel.setGa(String.valueOf(jobj.getInt("ga")));
                matchFactStandingsModel.setGd(String.valueOf(jobj.getInt("gd")));
                matchFactStandingsModel.setPts(String.valueOf(jobj.getInt("pts")));
                matchFactStandingsModel.setHomeName(HOME_NAME);
                matchFactStandingsModel.setAwayName(AWAY_NAME);
                dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
                homeModelArray.add(matchFactStandingsModel);
                adapter.add(dailyStandingsAdapter);
            }

            // Away rows only fill their list and reach the screen through loadList.
            JSONArray jArrayAwayStnd = jTableMatchFact.getJSONArray("awayForms");
            for (int i = 0; i < jArrayAwayStnd.length(); i++) {
                matchFactStandingsModel = new MatchFactStandingsModel();
                JSONObject jobj = jArrayAwayStnd.getJSONObject(i);
                matchFactStandingsModel.setTeamId(jobj.getLong("teamId"));
                matchFactStandingsModel.setTeamName(jobj.getString("teamName"));
                matchFactStandingsModel.setR(String.valueOf(jobj.getInt("r")));
                matchFactStandingsModel.setP(String.valueOf(jobj.getInt("p")));
                matchFactStandingsModel.setW(String.valueOf(jobj.getInt("w")));
                matchFactStandingsModel.setD(String.valueOf(jobj.getInt("d")));
                matchFactStandingsModel.setL(String.valueOf(jobj.getInt("l")));
                matchFactStandingsModel.setGf(String.valueOf(jobj.getInt("gf")));
                matchFactStandingsModel.setGa(String.valueOf(jobj.getInt("ga")));
                matchFactStandingsModel.setGd(String.valueOf(jobj.getInt("gd")));
                matchFactStandingsModel.setPts(String.valueOf(jobj.getInt("pts")));
                matchFactStandingsModel.setHomeName(HOME_NAME);
                matchFactStandingsModel.setAwayName(AWAY_NAME);
                dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
                awayModelArray.add(matchFactStandingsModel);
            }

            // Overall rows are read last, so loadList runs only after all three arrays have
            // parsed.
            JSONArray jArrayoverallStnd = jTableMatchFact.getJSONArray("overallForms");
            for (int i = 0; i < jArrayoverallStnd.length(); i++) {
                matchFactStandingsModel = new MatchFactStandingsModel();
                JSONObject jobj = jArrayoverallStnd.getJSONObject(i);
                matchFactStandingsModel.setTeamId(jobj.getLong("teamId"));
                matchFactStandingsModel.setTeamName(jobj.getString("teamName"));
                matchFactStandingsModel.setR(String.valueOf(jobj.getInt("r")));
                matchFactStandingsModel.setP(String.valueOf(jobj.getInt("p")));
                matchFactStandingsModel.setW(String.valueOf(jobj.getInt("w")));
                matchFactStandingsModel.setD(String.valueOf(jobj.getInt("d")));
                matchFactStandingsModel.setL(String.valueOf(jobj.getInt("l")));
                matchFactStandingsModel.setGf(String.valueOf(jobj.getInt("gf")));
                matchFactStandingsModel.setGa(String.valueOf(jobj.getInt("ga")));
                matchFactStandingsModel.setGd(String.valueOf(jobj.getInt("gd")));
                matchFactStandingsModel.setPts(String.valueOf(jobj.getInt("pts")));
                matchFactStandingsModel.setHomeName(HOME_NAME);
                matchFactStandingsModel.setAwayName(AWAY_NAME);
                dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
                overallModelArray.add(matchFactStandingsModel);
            }
            // Rebuilds the list for tableType and replaces any rows added above.
            loadList();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch as well, so the progress bar and the refresh spinner stop even when
        // parsing fails.
        progressBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    private void loadList() {
        // The label of the table shown is the marked one, also when the view is built again.
        setSelectedTab(tableType == CommonUtils.TABLE_TYPE.HOME ? R.id.homeTextView
                : tableType == CommonUtils.TABLE_TYPE.AWAY ? R.id.awayTextView : R.id.overAllTextView);

        // Example: after the user taps Away and then pulls to refresh, tableType is AWAY, so the
        // away rows are parsed again and shown, and the Away label stays white.
        switch (tableType) {
            case OVERALL:
                getOverAlltanding();
                break;
            case HOME:
                getHomeStanding();
                break;
            case AWAY:
                getAwayStanding();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the adapter contents with a full title row, one row per home model and a closing
     * hint, each given the current orientation flag. Example: three home teams give five adapter
     * items at list positions 1 to 5, after the tab header at 0.
     */
    public void getHomeStanding() {
        adapter.clear();
        // Recorded here so that a click on the tab and a later loadList agree on the table shown.
        tableType = CommonUtils.TABLE_TYPE.HOME;
        matchFactStandingsModel = new MatchFactStandingsModel();
        matchFactStandingsModel.setTeamName("Team");
        matchFactStandingsModel.setP("P");
        matchFactStandingsModel.setW("W");
        matchFactStandingsModel.setD("D");
        matchFactStandingsModel.setL("L");
        matchFactStandingsModel.setGf("GF");
        matchFactStandingsModel.setGa("GA");
        matchFactStandingsModel.setGd("GD");
        matchFactStandingsModel.setPts("Pts");
        dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
        dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
        // The flag is set when a row is built; later rotations update existing rows through
        // invalidateAdapter.
        dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
        adapter.add(dailyStandingsAdapter);
        for (int k = 0; k < homeModelArray.size(); k++) {
            dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), homeModelArray.get(k));
            dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
            adapter.add(dailyStandingsAdapter);
        }
        adapter.add(new TextListItem("Rotate your device for extended view."));
        try {
            // Attaches the same adapter again so the list redraws with the new rows; any exception
            // here is only logged.
            formListview.setAdapter(adapter);
            formListview.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing extra happens on resume; data is parsed only in onCreateView and on refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the same way as getHomeStanding but from awayModelArray with tableType AWAY; the
     * three table methods build rows the same way, so a layout change has to be made in all three.
     */
    public void getAwayStanding() {
        adapter.clear();
        tableType = CommonUtils.TABLE_TYPE.AWAY;
        matchFactStandingsModel = new MatchFactStandingsModel();
        matchFactStandingsModel.setTeamName("Team");
        matchFactStandingsModel.setP("P");
        matchFactStandingsModel.setW("W");
        matchFactStandingsModel.setD("D");
        matchFactStandingsModel.setL("L");
        matchFactStandingsModel.setGf("GF");
        matchFactStandingsModel.setGa("GA");
        matchFactStandingsModel.setGd("GD");
        matchFactStandingsModel.setPts("Pts");
        dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
        dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
        dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
        adapter.add(dailyStandingsAdapter);
        for (int k = 0; k < awayModelArray.size(); k++) {
            dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), awayModelArray.get(k));
            dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
            adapter.add(dailyStandingsAdapter);
        }
        adapter.add(new TextListItem("Rotate your device for extended view."));
        try {
            formListview.setAdapter(adapter);
            formListview.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Overall table, the default tab, built the same way from overallModelArray.
     */
    public void getOverAlltanding() {
        adapter.clear();
        tableType = CommonUtils.TABLE_TYPE.OVERALL;
        matchFactStandingsModel = new MatchFactStandingsModel();
        matchFactStandingsModel.setTeamName("Team");
        matchFactStandingsModel.setP("P");
        matchFactStandingsModel.setW("W");
        matchFactStandingsModel.setD("D");
        matchFactStandingsModel.setL("L");
        matchFactStandingsModel.setGf("GF");
        matchFactStandingsModel.setGa("GA");
        matchFactStandingsModel.setGd("GD");
        matchFactStandingsModel.setPts("Pts");
        dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
        dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
        dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
        adapter.add(dailyStandingsAdapter);

        for (int k = 0; k < overallModelArray.size(); k++) {
            dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), overallModelArray.get(k));
            dailyStandingsAdapter.getValueFromScreenOrientation(setOrentationBoolean);
            adapter.add(dailyStandingsAdapter);
        }

        adapter.add(new TextListItem("Rotate your device for extended view."));

        try {
            formListview.setAdapter(adapter);
            formListview.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a new orientation flag to every row already in the adapter, then redraws. The closing
     * TextListItem is not a DailyStandingsAdapter, so its cast throws and the empty catch skips
     * it; the title row gets the flag like the team rows.
     */
    private void invalidateAdapter(boolean setOrientation) {
        for (int i = 0; i < adapter.getCount(); i++) {
            try {
                final DailyStandingsAdapter listAdapter = (DailyStandingsAdapter) adapter.getItem(i);
                listAdapter.getValueFromScreenOrientation(setOrientation);
            } catch (Exception e) {
            }
        }
        adapter.notifyDataSetChanged();
        // Moves the list back to its first position after the column set changes.
        formListview.setSelection(0);
    }

    /**
     * Maps the new orientation to the flag: landscape gives false (all columns), portrait gives
     * true (compact), and any other value keeps the current flag. The field is stored as well, so
     * rows built later by a tab click match the screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean setOrientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation = setOrentationBoolean = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientation = setOrentationBoolean = true;
        } else {
            setOrientation = setOrentationBoolean;
        }
        invalidateAdapter(setOrientation);
        // The pinned column titles follow the rows.
        if (setOrientation)
            visiblityGoneElement();
        else
            visibleElement();
    }


    /**
     * Marks the tapped label, then rebuilds the list for that table; an id that matches none of
     * the three tabs turns all labels black and changes nothing else.
     */
    @Override
    public void onClick(View v) {
        setSelectedTab(v.getId());
        switch (v.getId()) {
            case R.id.homeTextView:
                getHomeStanding();
                break;
            case R.id.awayTextView:
                getAwayStanding();
                break;
            case R.id.overAllTextView:
                getOverAlltanding();
                break;
        }
    }

    /**
     * White for the label whose id matches and black for the others; example: the homeTextView id
     * turns Overall black, Home white and Away black.
     */
    private void setSelectedTab(int id) {
        TextView[] tView = {overAllTextView, homeTextView, awayTextView};
        for (int i = 0; i < tView.length; i++) {
            if (tView[i].getId() == id) {
                tView[i].setTextColor(Color.WHITE);
            } else {
                tView[i].setTextColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Position 0 is the tab header and position 1 is the in-list title row, so the pinned titles
     * stay hidden while either is the first visible item. From firstVisibleItem 2 on, the title
     * row has scrolled off and the pinned copy is shown; nothing changes while the list is empty.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (totalItemCount > 0) {
            try {
                if (firstVisibleItem <= 1) {
                    tableHeaderView.setVisibility(View.GONE);
                } else {
                    tableHeaderView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subtracts one for the tab header at list position 0, which is outside the adapter. Example:
     * tapping the first team at position 2 reads adapter item 1, the first model after the title
     * row; the cast expects a DailyStandingsAdapter item.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final DailyStandingsAdapter dailyStandingsAdapter = (DailyStandingsAdapter) adapter.getItem(position - 1);
        Bundle args = new Bundle();
        args.putString("title", dailyStandingsAdapter.getMatchFactStandingsModel().getTeamName());
        args.putLong("team_id", dailyStandingsAdapter.getMatchFactStandingsModel().getTeamId());
        TeamFragment team = new TeamFragment();
        team.setArguments(args);
        // The team name and id go to the new fragment under title and team_id, and the host
        // listener receives it along with the string match_detail.
        fragmentChange.onFragmentChange(team, "match_detail");
    }
}
