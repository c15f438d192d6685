/*
 * Shows three streak tables (overall, home and away) parsed from a JSON string in the fragment
 * arguments, in one ListView with a row of tab labels at its top. populateList fills one model
 * list per table, and loadList or a tab click rebuilds the single shared ListAdapter from one of
 * them. The rebuilt list holds a column-label row, one row per team and a closing hint row. The
 * orientation flag decides how many columns the rows and the floating column header show; it is
 * set before the first rows are built, and it is pushed to every existing row when the device
 * rotates. Tapping a team row hands a new TeamFragment to the host activity.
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
 * The Class DailyMatchFactStreaks.
 */
public class DailyMatchFactStreaks extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Host activity, set in onAttach; onItemClick goes through it to open the team screen.
     */
    OnFragmentChangeListener fragmentChange;

    /** The list adapter. */
    ListAdapter adapter;

    /** The daily standings adapter. */
    DailyStandingsAdapter dailyStandingsAdapter;

    /** The home model array. */
    ArrayList<MatchFactStandingsModel> homeModelArray;

    /** The away model array. */
    ArrayList<MatchFactStandingsModel> awayModelArray;

    /** The overall model array. */
    ArrayList<MatchFactStandingsModel> overallModelArray;

    /** The table type. */
    CommonUtils.TABLE_TYPE tableType = CommonUtils.TABLE_TYPE.OVERALL;

    /** The table header view. */
    View tableHeaderView;

    /** The overall tab text view. */
    TextView overAllTextView;

    /** The home tab text view. */
    TextView homeTextView;

    /** The away tab text view. */
    TextView awayTextView;

    /** The header view. */
    View headerView;
    /**
     * True means portrait and false means landscape. initHeaderView sets it from the real
     * orientation, and onConfigurationChanged changes it.
     */
    boolean setOrientationBoolean = true;
    /** The Team streaks list view. */
    ListView streaksListView;
    ProgressBar progressBar;
    /**
     * Scratch model reused by populateList and by each table builder; its value is only read
     * within the call that set it.
     */
    MatchFactStandingsModel matchFactStandingsModel;
    SwipeRefreshLayout refreshLayout;
    /**
     * Team names from the JSON info object, copied into every parsed model; they stay empty when
     * info is absent and keep an earlier value if a later parse has no info.
     */
    String HOME_NAME = "";
    String AWAY_NAME = "";

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Each new view starts on the overall table, even when the fragment instance, and with it
        // tableType, outlives an earlier view.
        tableType = CommonUtils.TABLE_TYPE.OVERALL;
        tableHeaderView = view.findViewById(R.id.table_header_view);
        streaksListView = (ListView) view.findViewById(R.id.listView1);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // The tab row is inflated with the list as parent for its layout params but not attached;
        // it becomes the list's first position below.
        headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_view_items, streaksListView, false);
        overAllTextView = (TextView) headerView.findViewById(R.id.overAllTextView);
        homeTextView = (TextView) headerView.findViewById(R.id.homeTextView);
        awayTextView = (TextView) headerView.findViewById(R.id.awayTextView);
        adapter = new ListAdapter(getActivity());
        // Added as a non-selectable header (null data, false) before setAdapter, which ListView on
        // older Android releases requires. From here on every ListView position is one above its
        // adapter index, which onItemClick accounts for.
        streaksListView.addHeaderView(headerView, null, false);
        streaksListView.setAdapter(adapter);
        // Must run before populateList: it sets setOrientationBoolean, which the table builders
        // copy into each row they create.
        initHeaderView(tableHeaderView);

        streaksListView.setOnItemClickListener(this);
        streaksListView.setOnScrollListener(this);
        overAllTextView.setOnClickListener(this);
        homeTextView.setOnClickListener(this);
        awayTextView.setOnClickListener(this);

        // Parses and shows the data synchronously, so the progress bar is already hidden when the
        // view is returned.
        populateList();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reparses the same argument string and rebuilds the current table; tableType is
                // not reset here, so the tab the user chose stays selected.
                populateList();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement
        // OnFragmentChangeListener.
        fragmentChange = (OnFragmentChangeListener) activity;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Inits the header view.
     * @param convertView the convert view
     */
    private void initHeaderView(View convertView) {
        // When convertView itself carries this id, findViewById returns convertView, so the labels
        // below go into the floating column header passed in from onCreateView.
        View view = convertView.findViewById(R.id.table_header_view);
        ((TextView) view.findViewById(R.id.noOfCountTextView)).setText("");
        ((TextView) view.findViewById(R.id.teamTextView)).setText("Team");
        ((TextView) view.findViewById(R.id.eightextView)).setText("");
        ((TextView) view.findViewById(R.id.sevenTextView)).setText("W");
        ((TextView) view.findViewById(R.id.sixTextView)).setText("WD");
        ((TextView) view.findViewById(R.id.fiveTextView)).setText("DL");
        ((TextView) view.findViewById(R.id.fourTextView)).setText("D");
        ((TextView) view.findViewById(R.id.thirdTextView)).setText("L");
        ((TextView) view.findViewById(R.id.secondDTextView)).setText("CS");

        ((TextView) view.findViewById(R.id.teamTextView)).setTextColor(Color.rgb(136, 136, 136));
        ((TextView) view.findViewById(R.id.eightextView)).setTextColor(Color.rgb(136, 136, 136));
        ((TextView) view.findViewById(R.id.sevenTextView)).setTextColor(Color.rgb(136, 136, 136));
        ((TextView) view.findViewById(R.id.sixTextView)).setTextColor(Color.rgb(136, 136, 136));
        ((TextView) view.findViewById(R.id.fiveTextView)).setTextColor(Color.rgb(136, 136, 136));
        ((TextView) view.findViewById(R.id.fourTextView)).setTextColor(Color.rgb(136, 136, 136));
        ((TextView) view.findViewById(R.id.thirdTextView)).setTextColor(Color.rgb(136, 136, 136));
        ((TextView) view.findViewById(R.id.secondDTextView)).setTextColor(Color.rgb(136, 136, 136));
        ((TextView) view.findViewById(R.id.firstTTextView)).setTextColor(Color.rgb(136, 136, 136));
        // The initial column set, and the rows' flag, follow the orientation the view is created
        // in. Later changes arrive through onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientationBoolean = true;
            visiblityGoneElement();
        }
        else {
            setOrientationBoolean = false;
            visibleElement();
        }
    }

    /**
     * Visiblity gone element.
     */
    public void visiblityGoneElement() {
        ((TextView) tableHeaderView.findViewById(R.id.firstTTextView)).setText("");
        ((TextView) tableHeaderView.findViewById(R.id.teamTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.eightextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.sevenTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.sixTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.fiveTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.fourTextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.thirdTextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.secondDTextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.firstTTextView)).setVisibility(View.VISIBLE);

    }

    /**
     * Visible element.
     */
    public void visibleElement() {
        ((TextView) tableHeaderView.findViewById(R.id.firstTTextView)).setText("FS");
        ((TextView) tableHeaderView.findViewById(R.id.teamTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.eightextView)).setVisibility(View.GONE);
        ((TextView) tableHeaderView.findViewById(R.id.sevenTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.sixTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.fiveTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.fourTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.thirdTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.secondDTextView)).setVisibility(View.VISIBLE);
        ((TextView) tableHeaderView.findViewById(R.id.firstTTextView)).setVisibility(View.VISIBLE);
    }

    /**
     * Populate list.
     */
    private void populateList() {
        JSONObject jObjType;
        try {
            // The lists are replaced before parsing, so a failure part way leaves them partly
            // filled; loadList is then skipped and the adapter keeps whatever rows it held before.
            homeModelArray = new ArrayList<MatchFactStandingsModel>();
            awayModelArray = new ArrayList<MatchFactStandingsModel>();
            overallModelArray = new ArrayList<MatchFactStandingsModel>();
            // A missing arguments bundle throws NullPointerException here; that and any JSON error
            // end up in the catch below.
            jObjType = new JSONObject(getArguments().getString("json_data"));
            // info is optional; without it HOME_NAME and AWAY_NAME keep their current values.
            if (jObjType.has("info")) {
                JSONObject jObjectInfo = jObjType.getJSONObject("info");
                HOME_NAME = jObjectInfo.getString("homeName");
                AWAY_NAME = jObjectInfo.getString("awayName");
            }

            JSONObject jTableMatchFact;
            // Tables come from preMatch.tables when a preMatch object exists, otherwise from a
            // top-level tables object; in either case a missing key throws JSONException.
            if (jObjType.has("preMatch")) {
                jTableMatchFact = jObjType.getJSONObject("preMatch").getJSONObject("tables");
            }
            else {
                jTableMatchFact = jObjType.getJSONObject("tables");
            }

            // populating Home List
            JSONArray jArrayhomeStnd = jTableMatchFact.getJSONArray("homeStreaks");
            // Each entry needs teamId, teamName and the eight integer counts r, w, wd, d, l, dl,
            // cs and fs; one missing value throws and stops the whole parse. Counts are stored as
            // text, e.g. w 4 becomes "4", which lets the label row reuse the same setters with
            // column names.
            for (int i = 0; i < jArrayhomeStnd.length(); i++) {
                matchFactStandingsModel = new MatchFactStandingsModel();
                JSONObject jobj = jArrayhomeStnd.getJSONObject(i);
                matchFactStandingsModel.setTeamId(jobj.getLong("teamId"));
                matchFactStandingsModel.setTeamName(jobj.getString("teamName"));
                matchFactStandingsModel.setR(String.valueOf(jobj.getInt("r")));
                matchFactStandingsModel.setW(String.valueOf(jobj.getInt("w")));
                matchFactStandingsModel.setWd(String.valueOf(jobj.getInt("wd")));
                matchFactStandingsModel.setD(String.valueOf(jobj.getInt("d")));
                matchFactStandingsModel.setL(String.valueOf(jobj.getInt("l")));
                matchFactStandingsModel.setDl(String.valueOf(jobj.getInt("dl")));
                matchFactStandingsModel.setCs(String.valueOf(jobj.getInt("cs")));
                matchFactStandingsModel.setFs(String.valueOf(jobj.getInt("fs")));
                matchFactStandingsModel.setHomeName(HOME_NAME);
                matchFactStandingsModel.setAwayName(AWAY_NAME);
                dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
                dailyStandingsAdapter.comingFromStreaks(true);
                // Rows keep the order of the JSON array; no sorting is done.
                homeModelArray.add(matchFactStandingsModel);
            }

            // populating Away List
            JSONArray jArrayAwayStnd = jTableMatchFact.getJSONArray("awayStreaks");
            // Same per-entry reading as the home loop, for the awayStreaks array.
            for (int i = 0; i < jArrayAwayStnd.length(); i++) {
                matchFactStandingsModel = new MatchFactStandingsModel();
                JSONObject jobj = jArrayAwayStnd.getJSONObject(i);
                matchFactStandingsModel.setTeamId(jobj.getLong("teamId"));
                matchFactStandingsModel.setTeamName(jobj.getString("teamName"));
                matchFactStandingsModel.setR(String.valueOf(jobj.getInt("r")));
                matchFactStandingsModel.setW(String.valueOf(jobj.getInt("w")));
                matchFactStandingsModel.setWd(String.valueOf(jobj.getInt("wd")));
                matchFactStandingsModel.setD(String.valueOf(jobj.getInt("d")));
                matchFactStandingsModel.setL(String.valueOf(jobj.getInt("l")));
                matchFactStandingsModel.setDl(String.valueOf(jobj.getInt("dl")));
                matchFactStandingsModel.setCs(String.valueOf(jobj.getInt("cs")));
                matchFactStandingsModel.setFs(String.valueOf(jobj.getInt("fs")));
                matchFactStandingsModel.setHomeName(HOME_NAME);
                matchFactStandingsModel.setAwayName(AWAY_NAME);
                dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
                dailyStandingsAdapter.comingFromStreaks(true);
                awayModelArray.add(matchFactStandingsModel);
            }

            // populating Overall List
            JSONArray jArrayoverallStnd = jTableMatchFact.getJSONArray("overallStreaks");
            // Same per-entry reading again, for overallStreaks.
            for (int i = 0; i < jArrayoverallStnd.length(); i++) {
                matchFactStandingsModel = new MatchFactStandingsModel();
                JSONObject jobj = jArrayoverallStnd.getJSONObject(i);
                matchFactStandingsModel.setTeamId(jobj.getLong("teamId"));
                matchFactStandingsModel.setTeamName(jobj.getString("teamName"));
                matchFactStandingsModel.setR(String.valueOf(jobj.getInt("r")));
                matchFactStandingsModel.setW(String.valueOf(jobj.getInt("w")));
                matchFactStandingsModel.setWd(String.valueOf(jobj.getInt("wd")));
                matchFactStandingsModel.setD(String.valueOf(jobj.getInt("d")));
                matchFactStandingsModel.setL(String.valueOf(jobj.getInt("l")));
                matchFactStandingsModel.setDl(String.valueOf(jobj.getInt("dl")));
                matchFactStandingsModel.setCs(String.valueOf(jobj.getInt("cs")));
                matchFactStandingsModel.setFs(String.valueOf(jobj.getInt("fs")));
                matchFactStandingsModel.setHomeName(HOME_NAME);
                matchFactStandingsModel.setAwayName(AWAY_NAME);
                dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
                dailyStandingsAdapter.comingFromStreaks(true);
                overallModelArray.add(matchFactStandingsModel);
            }

            // Only reached when all three arrays were parsed without error.
            loadList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the parse threw an Exception, so neither the spinner nor the swipe
        // indicator stays on afterwards.
        progressBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Load list.
     */
    private void loadList() {
        // The label of the table shown is the marked one, also when the view is built again.
        setSelectedTab(tableType == CommonUtils.TABLE_TYPE.HOME ? R.id.homeTextView
                : tableType == CommonUtils.TABLE_TYPE.AWAY ? R.id.awayTextView : R.id.overAllTextView);
        // Only the three known table types produce rows; any other value leaves the adapter as it
        // was.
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
     * Shows the home streaks.
     */
    public void getHomeStanding() {
        // Clears and refills the shared adapter. With n home teams it holds n + 2 items: the label
        // row at index 0, the teams at 1 to n and the hint at n + 1. For 3 teams the hint is item
        // 4.
        adapter.clear();
        // Recorded so that a refresh, through loadList, rebuilds this same table.
        tableType = CommonUtils.TABLE_TYPE.HOME;
        // The label row reuses the model type, with column names in place of numbers, and is the
        // only row marked HEADER_ITEM.
        matchFactStandingsModel = new MatchFactStandingsModel();
        matchFactStandingsModel.setTeamName("Team");
        matchFactStandingsModel.setW("W");
        matchFactStandingsModel.setWd("WD");
        matchFactStandingsModel.setDl("DL");
        matchFactStandingsModel.setD("D");
        matchFactStandingsModel.setL("L");
        matchFactStandingsModel.setCs("CS");
        matchFactStandingsModel.setFs("FS");
        dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
        // Each row gets the current orientation flag when it is built; after that only
        // invalidateAdapter changes it.
        dailyStandingsAdapter.getValueFromScreenOrientation(setOrientationBoolean);
        dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
        dailyStandingsAdapter.comingFromStreaks(true);
        adapter.add(dailyStandingsAdapter);
        for (int k = 0; k < homeModelArray.size(); k++) {
            dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), homeModelArray.get(k));
            dailyStandingsAdapter.getValueFromScreenOrientation(setOrientationBoolean);
            dailyStandingsAdapter.comingFromStreaks(true);
            adapter.add(dailyStandingsAdapter);
        }
        // The hint row is a TextListItem, not a DailyStandingsAdapter, which is why
        // invalidateAdapter has to skip items it cannot cast.
        adapter.add(new TextListItem("Rotate your device for extended view."));
    }

    /**
     * Shows the away streaks.
     */
    public void getAwayStanding() {
        // Same layout as the home table (label row, teams, hint), built from awayModelArray.
        adapter.clear();
        tableType = CommonUtils.TABLE_TYPE.AWAY;
        matchFactStandingsModel = new MatchFactStandingsModel();
        matchFactStandingsModel.setTeamName("Team");
        matchFactStandingsModel.setW("W");
        matchFactStandingsModel.setWd("WD");
        matchFactStandingsModel.setDl("DL");
        matchFactStandingsModel.setD("D");
        matchFactStandingsModel.setL("L");
        matchFactStandingsModel.setCs("CS");
        matchFactStandingsModel.setFs("FS");
        dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
        dailyStandingsAdapter.getValueFromScreenOrientation(setOrientationBoolean);
        dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
        dailyStandingsAdapter.comingFromStreaks(true);
        adapter.add(dailyStandingsAdapter);
        for (int k = 0; k < awayModelArray.size(); k++) {
            dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), awayModelArray.get(k));
            dailyStandingsAdapter.getValueFromScreenOrientation(setOrientationBoolean);
            dailyStandingsAdapter.comingFromStreaks(true);
            adapter.add(dailyStandingsAdapter);
        }
        adapter.add(new TextListItem("Rotate your device for extended view."));
    }

    /**
     * Shows the overall streaks.
     */
    public void getOverAlltanding() {
        // Same layout as the home table, built from overallModelArray; this is the table shown
        // first.
        adapter.clear();
        tableType = CommonUtils.TABLE_TYPE.OVERALL;
        matchFactStandingsModel = new MatchFactStandingsModel();
        matchFactStandingsModel.setTeamName("Team");
        matchFactStandingsModel.setW("W");
        matchFactStandingsModel.setWd("WD");
        matchFactStandingsModel.setDl("DL");
        matchFactStandingsModel.setD("D");
        matchFactStandingsModel.setL("L");
        matchFactStandingsModel.setCs("CS");
        matchFactStandingsModel.setFs("FS");
        dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), matchFactStandingsModel);
        dailyStandingsAdapter.getValueFromScreenOrientation(setOrientationBoolean);
        dailyStandingsAdapter.setItemType(CommonUtils.ROW_TYPE.HEADER_ITEM);
        dailyStandingsAdapter.comingFromStreaks(true);
        adapter.add(dailyStandingsAdapter);
        for (int k = 0; k < overallModelArray.size(); k++) {
            MatchFactStandingsModel model = overallModelArray.get(k);
            dailyStandingsAdapter = new DailyStandingsAdapter(getActivity(), model);
            dailyStandingsAdapter.getValueFromScreenOrientation(setOrientationBoolean);
            dailyStandingsAdapter.comingFromStreaks(true);
            adapter.add(dailyStandingsAdapter);
        }
        adapter.add(new TextListItem("Rotate your device for extended view."));
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onConfigurationChanged(android.content.res.Configuration)
     */
    /**
     * On configuration changed.
     * 
     * @param newConfig the new config
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The view is kept across this change, so the flag, the floating header columns and every
        // existing row must be updated here.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientationBoolean = false;
            visibleElement();
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientationBoolean = true;
            visiblityGoneElement();
        }
        invalidateAdapter(setOrientationBoolean);
    }

    /**
     * Invalidate adapter.
     * @param setOrientation the set orientation
     */
    private void invalidateAdapter(boolean setOrientation) {
        // Walks every adapter item and passes the flag to each DailyStandingsAdapter; the cast
        // fails for the hint row, and the empty catch skips it.
        for (int i = 0; i < adapter.getCount(); i++) {
            try {
                DailyStandingsAdapter listAdapter = (DailyStandingsAdapter) adapter.getItem(i);
                listAdapter.getValueFromScreenOrientation(setOrientation);
            } catch (Exception e) {
            }

        }
        // Redraws the rows with the new column set, then scrolls back to position 0, the tab row.
        adapter.notifyDataSetChanged();
        streaksListView.setSelection(0);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    /**
     * On click.
     * 
     * @param v the v
     */
    @Override
    public void onClick(View v) {
        // The clicked tab is highlighted first, then the switch rebuilds the list for it. Only the
        // three tab views are registered with this listener, so the default branch is not reached
        // from them.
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
            default:
                break;
        }
    }

    /**
     * Sets the selected tab.
     * @param id the new selected tab
     */
    private void setSelectedTab(int id) {
        // White marks the tab whose id matches and black marks all others; an id that matches none
        // turns all three black.
        TextView[] tView = { overAllTextView, homeTextView, awayTextView };
        for (int i = 0; i < tView.length; i++) {
            if (tView[i].getId() == id) {
                tView[i].setTextColor(Color.WHITE);
            }
            else {
                tView[i].setTextColor(Color.BLACK);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /*
     * (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem counts ListView positions, where 0 is the tab row and 1 is the
        // column-label row. While either is at the top, the in-list labels are in view, so the
        // floating header is hidden; from position 2 on it is shown, e.g. firstVisibleItem 3 shows
        // it. The count check skips calls made while the list has no positions.
        if (totalItemCount > 0) {
            try {
                if (firstVisibleItem <= 1) {
                    tableHeaderView.setVisibility(View.GONE);
                }
                else {
                    tableHeaderView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int,
     * long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the tab row added with addHeaderView, so position - 1 is the adapter
        // index: position 2 gives adapter item 1, the first team.
        DailyStandingsAdapter dailyStandingsAdapter = (DailyStandingsAdapter) adapter.getItem(position - 1);
        Bundle args = new Bundle();
        args.putString("title", dailyStandingsAdapter.getMatchFactStandingsModel().getTeamName());
        args.putLong("team_id", dailyStandingsAdapter.getMatchFactStandingsModel().getTeamId());
        // The team's name and id go to the new fragment as title and team_id, and the host
        // activity receives it together with the string match_detail.
        TeamFragment team = new TeamFragment();
        team.setArguments(args);
        fragmentChange.onFragmentChange(team, "match_detail");

    }
}
