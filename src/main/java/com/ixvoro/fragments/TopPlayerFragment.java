/*
 * Shows a ranked list of players for one chosen statistic, loaded from a web service, with a
 * collapsible header list for picking the statistic and a footer note. onCreateView builds the
 * list, wires the header toggle, row clicks and pull-to-refresh, then calls callWebService for the
 * first "rating" request. Later choices and refreshes go through statisticsType. Both send a
 * CallAddr request whose reply arrives in getWebResult, which parses a JSON array into rows on the
 * shared adapter and stops the progress indicators. currentpositionofstatistics indexes the
 * model's statistics array and drives the header text, the sort string and the request type. When
 * the arguments carry "stage_id", every request is scoped to that stage.
 */
package com.ixvoro.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.TopPlayerHeaderAdapter;
import com.ixvoro.adapters.TopPlayerStatisticsAdapter;
import com.ixvoro.customviews.CustomListView;
import com.ixvoro.fragments.topplayerstatistics.PlayerFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.TopPlayerHeaderModel;
import com.ixvoro.models.TopPlayerStatisticsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopPlayerFragment extends Fragment implements OnWebServiceResult {

    ListView listView;

    private TopPlayerStatisticsAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    View headerview;
    WebServiceApis apis;
    /**
     * Holds the most recent request so that statisticsType and onDestroy can cancel it.
     */
    CallAddr webService;
    private TopPlayerHeaderAdapter headeradapter;
    CustomListView headerList;
    TextView header;
    TopPlayerHeaderModel model;
    private Handler handler = new Handler();
    /**
     * Index into getStatistics() of the chosen statistic, shared by the header click handlers,
     * closeHeaderList and statisticsType.
     */
    int currentpositionofstatistics = 0;
    MainActivity activity;
    OnFragmentChangeListener fragmentChange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        apis = new WebServiceApis(getActivity());
        // The host must be a MainActivity, or this cast throws; onResume uses it to set the action
        // bar title.
        activity = (MainActivity) getActivity();
        model = new TopPlayerHeaderModel();
        adapter = new TopPlayerStatisticsAdapter(getActivity());
        // Index 0 matches the header list item checked below and the "rating" request, so the
        // sort order and the highlighted choice start out in agreement, also in a rebuilt view.
        currentpositionofstatistics = 0;
        adapter.setSortingString(model.getStatistics()[currentpositionofstatistics]);
        listView = (ListView) view.findViewById(R.id.listView1);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        // The header and footer are added before setAdapter further down, which older platform
        // versions require for ListView.
        headerview = getLayoutInflater(savedInstanceState).inflate(
                R.layout.topplayerheader, listView, false);
        listView.setFooterDividersEnabled(false);
        listView.addHeaderView(headerview);
        TextView footer = (TextView) getLayoutInflater(savedInstanceState).inflate(
                R.layout.best_xi_footer, listView, false);
        footer.setText(getString(R.string.top_player_footer));
        footer.setGravity(Gravity.START);
        listView.addFooterView(footer);
        headerList = (CustomListView) headerview.findViewById(R.id.header_list);
        headeradapter = new TopPlayerHeaderAdapter(getActivity());
        // A separate TopPlayerHeaderModel instance supplies the labels shown in the selector list.
        headeradapter.setStatistics(new TopPlayerHeaderModel().getStatistics());
        headerList.setAdapter(headeradapter);
        headerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Row 0 starts checked so the highlighted choice matches currentpositionofstatistics.
        headerList.setItemChecked(0, true);
        headeradapter.notifyDataSetChanged();
        // The selector starts collapsed, and the separator TextView acts as its toggle, much like
        // a spinner.
        headerList.setVisibility(View.GONE);
        header = (TextView) headerview.findViewById(R.id.separator);
        // The first label is fixed text rather than an entry of getStatistics(); closeHeaderList
        // replaces it with the entry at the current index.
        header.setText("IxvoRo Rating");

        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown() is true only when the list and all its ancestors are visible, so it
                // serves as the open or closed state.
                if (!headerList.isShown()) {
                    headerList.setVisibility(View.VISIBLE);
                    header.setText("Select Statistics");
                    header.setBackgroundColor(getActivity().getResources()
                            .getColor(R.color.spinner_open));
                    header.setTextColor(getResources().getColor(
                            R.color.spinner_open_title));
                    header.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.close_up_indicator, 0);
                } else {
                    closeHeaderList();
                }
            }
        });



        headerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The clicked position is stored directly as the statistics index, so the selector
                // rows must follow the order of getStatistics().
                currentpositionofstatistics = position;
                headerList.setItemChecked(position, true);
                adapter.notifyDataSetChanged();
                // The reload runs before closeHeaderList, so the collapsed header already shows
                // the newly chosen label.
                statisticsType();
                closeHeaderList();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // ignore clicks on the header and footer rows
                if (position - 1 < 0 || position - 1 >= adapter.getCount()) {
                    return;
                }
                // Row 0 is the header view, so each list position maps to adapter item position -
                // 1; tapping row 3, for example, opens adapter item 2.
                Bundle bundle = new Bundle();
                bundle.putLong("player_id",
                        adapter.getItem(position - 1).getId());
                bundle.putLong("team_id",
                        adapter.getItem(position - 1).getTeamid());
                bundle.putString("title", adapter.getItem(position - 1)
                        .getName());
                Fragment fragment = new PlayerFragment();
                fragment.setArguments(bundle);
                // fragmentChange is set in onAttach, which runs before this view exists.
                fragmentChange.onFragmentChange(fragment, "Top Player Statistics");
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the statistic chosen now, not always "rating".
                statisticsType();
            }
        });
        listView.setAdapter(adapter);
        callWebService();
        return view;
    }

    /**
     * Restores the collapsed look and shows the label for the current index, both after a choice
     * and when the open header is tapped again.
     */
    private void closeHeaderList() {
        headerList.setVisibility(View.GONE);
        header.setText(model.getStatistics()[currentpositionofstatistics]);
        header.setBackgroundColor(getActivity().getResources().getColor(
                R.color.spinner_closed));
        header.setTextColor(getResources().getColor(
                R.color.spinner_closed_title));
        header.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.drop_down_indicator, 0);
    }

    /**
     * Only used for the first load, where the adapter is new and empty, so it does not clear rows;
     * it always asks for "rating", matching index 0.
     */
    private void callWebService() {
        if (new NetworkStatus(getActivity()).isNetworkAvailable()) {
            String s = "";
            if (getArguments() != null && getArguments().containsKey("stage_id")) {
                s = apis.getCompetitionPlayerStatsApi("rating",
                        getArguments().getLong("stage_id"));
            } else {
                s = apis.getPlayerStatistics("rating");
            }
            webService = new CallAddr(getActivity(), s, null,
                    Constants.SERVICE_TYPE.STATISTICS_TYPE, this);
            webService.execute();
            // The progress bar stays up until getWebResult hides it.
            progressBar.setVisibility(View.VISIBLE);
        } else {
            CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
                    "Please check your internet connection.");
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getWebResult(Constants.SERVICE_TYPE result, final String s) {
        switch (result) {
            case STATISTICS_TYPE:
                try {
                    JSONArray topPlayerJsonArray = new JSONArray(s);
                    // A missing or mistyped key makes its getter throw, which ends the loop; rows
                    // parsed before the bad element stay in the adapter.
                    for (int i = 0; i < topPlayerJsonArray.length(); i++) {
                        JSONObject jsonObject1 = topPlayerJsonArray
                                .getJSONObject(i);
                        int age = jsonObject1.getInt("age");
                        int teamid = jsonObject1.getInt("teamId");
                        String teamname = jsonObject1.getString("teamName");
                        String position = jsonObject1.getString("position");
                        int id = jsonObject1.getInt("id");
                        String regioncode = jsonObject1.getString("regionCode");
                        String name = jsonObject1.getString("name");
                        int apps = jsonObject1.getInt("apps");
                        Double value = jsonObject1.getDouble("value");
                        adapter.add(new TopPlayerStatisticsModel(age, teamid,
                                teamname, position, id, regioncode, name, apps,
                                value));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
        // The progress bar and refresh spinner are stopped for every result type, including when
        // parsing failed.
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending request when the fragment is torn down, because its reply would
        // otherwise touch views that are gone.
        if (webService != null)
            webService.cancel(true);
    }

    /**
     * Reloads the list for the current index: it clears the rows, cancels any earlier request,
     * resets the sort string and asks for the type that getPlayerModelType maps the index to.
     * Unlike callWebService, it does not show the progress bar.
     */
    public void statisticsType() {
        if (new NetworkStatus(getActivity()).isNetworkAvailable()) {
            adapter.clear();
            // A request still under way would append its rows to the new ones.
            if (webService != null)
                webService.cancel(true);
            model = new TopPlayerHeaderModel();
            adapter.setSortingString(model.getStatistics()[currentpositionofstatistics]);
            String s = "";
            if (getArguments() != null && getArguments().containsKey("stage_id")) {
                s = apis
                        .getCompetitionPlayerStatsApi(
                                model.getPlayerModelType(currentpositionofstatistics),
                                getArguments().getLong("stage_id"));
            } else {
                s = apis.getPlayerStatistics(model
                        .getPlayerModelType(currentpositionofstatistics));
            }
            webService = new CallAddr(getActivity(), s, null,
                    Constants.SERVICE_TYPE.STATISTICS_TYPE, this);
            webService.execute();
            // The header text is updated at once, before the reply arrives.
            header.setText(model.getStatistics()[currentpositionofstatistics]);
        } else {
            CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
                    "Please check your internet connection.");
            // No request was sent, so no reply will stop the indicators; both are stopped here
            // instead.
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar title is left alone when the arguments carry a "Competitions" key.
        if (getArguments() == null || !getArguments().containsKey("Competitions")) {
            activity.invalidateActionBar("Top Player Statistics",
                    Constants.TITLE_TYPE.NORMAL, false);
        }
        CommonUtils.trackScreen(getActivity(), "Top Player Statistics");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnFragmentChangeListener, or this cast throws when the
        // fragment is attached.
        fragmentChange = (OnFragmentChangeListener) getActivity();
    }

}
