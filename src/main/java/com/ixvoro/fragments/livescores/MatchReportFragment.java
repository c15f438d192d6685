/*
 * Shows a match report as a scrollable list with a pinned section title above it. populateList
 * reads a JSON string from the fragment arguments and fills a new adapter with six sections: home
 * strengths, weaknesses and styles, then the same for the away team. Each section is a header row
 * followed by item rows. It runs once from onCreateView and again on each swipe-to-refresh.
 * onScroll reads the adapter to choose the pinned title, and allows refresh only when the list
 * sits exactly at its top. The views must be bound in onCreateView before either method touches
 * them.
 */
package com.ixvoro.fragments.livescores;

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
import com.ixvoro.adapters.helpers.MatchReportListItem;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils.MATCH_REPORT_ROW;
import com.ixvoro.utils.CommonUtils.ROW_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchReportFragment extends Fragment implements AbsListView.OnScrollListener {

    ListView listView;
    ProgressBar progress;
    SwipeRefreshLayout swipeRefresh;
    TeamStatsHeader header;
    ItemsAdapter adapter;
    View staticHeader;
    ImageView regionFlag;
    TextView staticHeaderTitle, isDetailedStaticTitle;
    /**
     * Position of the top row at the previous onScroll call. It starts at 0, so a first call at
     * row 0 takes the unchanged branch and only updates the title if that row is a header.
     */
    int currentFirstItem = 0;
    Items item;
    /**
     * Whether pull-to-refresh is currently allowed. It defaults to false and keeps its last value
     * when the list has no child views.
     */
    boolean enable;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        listView = (ListView) view.findViewById(R.id.listView1);
        progress = (ProgressBar) view.findViewById(R.id.progressBar1);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        staticHeader = view.findViewById(R.id.static_header);
        regionFlag = (ImageView) staticHeader.findViewById(R.id.region_flag);
        staticHeaderTitle = (TextView) staticHeader.findViewById(R.id.autoResizeTextView);
        isDetailedStaticTitle = (TextView) staticHeader.findViewById(R.id.detailsTextview);
        // Only the title of this header changes later, in onScroll; the flag stays hidden.
        regionFlag.setVisibility(View.GONE);

        // Scroll events drive both the pinned title and whether a swipe may start a refresh.
        listView.setOnScrollListener(this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                populateList();
            }
        });

        // Fills the list for the first time. The progress bar is hidden only if parsing reaches
        // the end.
        populateList();

        return view;
    }

    /**
     * Rebuilds the whole list from the "json_data" argument. A fresh adapter replaces the old one
     * on every call, so rows from a previous fill never pile up. onScroll reads this same field.
     */
    private void populateList() {
        String jsonData = getArguments().getString("json_data");


            adapter = new ItemsAdapter(getActivity());
            listView.setAdapter(adapter);
            adapter.clear();


        try {
            // A null or malformed string throws here and the catch below leaves the new adapter
            // empty. A missing key or wrong type further down also throws; rows already added
            // stay, and the progress bar remains visible.
            JSONObject jObj = new JSONObject(jsonData);


            String homeName = jObj.getJSONObject("info").getString("homeName");
            String awayName = jObj.getJSONObject("info").getString("awayName");

            JSONObject postMatch = jObj.getJSONObject("postMatch");
            JSONObject matchReport = postMatch.getJSONObject("matchReport");
            JSONObject home = matchReport.getJSONObject("home");
            JSONObject away = matchReport.getJSONObject("away");

            JSONArray homeStrengths = home.getJSONArray("strengths");
            JSONArray awayStrengths = away.getJSONArray("strengths");
            JSONArray homeWeaknesses = home.getJSONArray("weaknesses");
            JSONArray awayWeaknesses = away.getJSONArray("weaknesses");
            JSONArray homeStyles = home.getJSONArray("styles");
            JSONArray awayStyles = away.getJSONArray("styles");

//Home team Strengths

            header = new TeamStatsHeader(homeName + " Strengths");
            // Each section opens with a header row. onScroll searches for these rows to set the
            // pinned title.
            header.setGravity(Gravity.LEFT);
            adapter.add(header);

            // A section with no entries gets one placeholder row instead. For example,
            // "strengths": [] yields the header followed by "No Significant Strengths".
            if(homeStrengths.length() <= 0) {
                adapter.add(new MatchReportListItem("No Significant Strengths", MATCH_REPORT_ROW.NO_ITEM));
            }

            // Every element must be an object with a string "name"; a bare string element makes
            // getJSONObject throw.
            for (int i=0; i < homeStrengths.length(); i++) {
                JSONObject subObj = homeStrengths.getJSONObject(i);
                adapter.add(new MatchReportListItem(subObj.getString("name"),MATCH_REPORT_ROW.STRENGTH));
            }

//Home team Weaknesses

            header = new TeamStatsHeader(homeName + " Weaknesses");
            header.setGravity(Gravity.LEFT);
            adapter.add(header);

            if(homeWeaknesses.length() <= 0) {
                adapter.add(new MatchReportListItem("No Significant Weaknesses", MATCH_REPORT_ROW.NO_ITEM));
            }

            for (int i=0; i < homeWeaknesses.length(); i++) {
                JSONObject subObj = homeWeaknesses.getJSONObject(i);
                adapter.add(new MatchReportListItem(subObj.getString("name"),MATCH_REPORT_ROW.WEAKNESS));
            }

//Home team Styles

            header = new TeamStatsHeader(homeName + " Styles");
            header.setGravity(Gravity.LEFT);
            adapter.add(header);

            if(homeStyles.length() <= 0) {
                adapter.add(new MatchReportListItem("No Significant Styles", MATCH_REPORT_ROW.NO_ITEM));
            }

            for (int i=0; i < homeStyles.length(); i++) {
                JSONObject subObj = homeStyles.getJSONObject(i);
                adapter.add(new MatchReportListItem(subObj.getString("name"),MATCH_REPORT_ROW.STYLE));
            }

//Away team Strengths

            header = new TeamStatsHeader(awayName + " Strengths");
            header.setGravity(Gravity.LEFT);
            adapter.add(header);

            if(awayStrengths.length() <= 0) {
                adapter.add(new MatchReportListItem("No Significant Strengths", MATCH_REPORT_ROW.NO_ITEM));
            }

            for (int i=0; i < awayStrengths.length(); i++) {
                JSONObject subObj = awayStrengths.getJSONObject(i);
                adapter.add(new MatchReportListItem(subObj.getString("name"),MATCH_REPORT_ROW.STRENGTH));
            }

//Away team Weaknesses

            header = new TeamStatsHeader(awayName + " Weaknesses");
            header.setGravity(Gravity.LEFT);
            adapter.add(header);

            if(awayWeaknesses.length() <= 0) {
                adapter.add(new MatchReportListItem("No Significant Weaknesses", MATCH_REPORT_ROW.NO_ITEM));
            }

            for (int i=0; i < awayWeaknesses.length(); i++) {
                JSONObject subObj = awayWeaknesses.getJSONObject(i);
                adapter.add(new MatchReportListItem(subObj.getString("name"),MATCH_REPORT_ROW.WEAKNESS));
            }

//Away team Styles

            header = new TeamStatsHeader(awayName + " Styles");
            header.setGravity(Gravity.LEFT);
            adapter.add(header);

            if(awayStyles.length() <= 0) {
                adapter.add(new MatchReportListItem("No Significant Styles", MATCH_REPORT_ROW.NO_ITEM));
            }

            for (int i=0; i < awayStyles.length(); i++) {
                JSONObject subObj = awayStyles.getJSONObject(i);
                adapter.add(new MatchReportListItem(subObj.getString("name"),MATCH_REPORT_ROW.STYLE));
            }

            // Reached only after all six sections parsed, so the spinner disappears only on full
            // success.
            progress.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on both success and failure, so the refresh spinner always stops.
        swipeRefresh.setRefreshing(false);

    }

    /**
     * Required by the listener interface; only scroll positions matter here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }



    /**
     * Runs for every scroll change. It keeps the pinned title matched to the section of the top
     * row and gates swipe-to-refresh.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if(totalItemCount > 0) {
            try {

                try {
                    // If the position lies outside the field's adapter, the adapter actually
                    // attached to the list is fetched and the lookup repeated.
                    item = adapter.getItem(firstVisibleItem);

                } catch (IndexOutOfBoundsException e1) {
                    adapter = (ItemsAdapter) listView.getAdapter();
                    item = adapter.getItem(firstVisibleItem);

                }
                // After a full parse, row 0 is always the home strengths header, so at the top the
                // pinned copy is hidden to avoid showing the title twice.
                if(firstVisibleItem == 0) {
                    staticHeader.setVisibility(View.GONE);
                }else {
                    staticHeader.setVisibility(View.VISIBLE);
                }
                // Whenever the top row changes, it may belong to another section, so the nearest
                // header at or above it is found. For example, with headers at 0 and 5, moving up
                // from 6 to 3 finds the header at 0, and a fling from 3 to 7 finds the one at 5.
                if(firstVisibleItem != currentFirstItem) {
                    // The scan walks upward and stops at the first header. If no header is found,
                    // the title is left as it was.
                    for(int i = firstVisibleItem; i >= 0;i--) {
                        if(adapter.getItem(i).getViewType() == ROW_TYPE.HEADER_ITEM) {
                            staticHeaderTitle.setText(adapter.getItem(i).getTitle());
                            break;
                        }
                    }
                }else {

                    // With the top row unchanged, the title changes only when it is a header.
                    // Otherwise the current title still applies.
                    if(item.getViewType() == ROW_TYPE.HEADER_ITEM)
                        staticHeaderTitle.setText(item.getTitle());

                }

                // Only reached when no exception occurred. After an error the old position stays,
                // so the next call with the new position scans again.
                currentFirstItem = firstVisibleItem;

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Refresh is allowed only when row 0 is first and its top edge sits at 0. For example,
            // scrolled 10 pixels into row 0, getTop() is -10, so a downward drag scrolls the list
            // instead of refreshing.
            if(listView != null   &&  listView.getChildCount() > 0){
                // check if the first item of the list is visible
                boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                // check if the top of the first item is visible
                boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                // enabling or disabling the refresh layout
                enable = firstItemVisible && topOfFirstItemVisible;
            }
            // With no child views the previous decision is reused, or false if none was ever made.
            swipeRefresh.setEnabled(enable);
        }
    }

}
