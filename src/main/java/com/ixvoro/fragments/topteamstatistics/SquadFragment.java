/*
 * Shows a team's squad players in a list limited to one competition and sorted by one chosen
 * statistic, with two tap-to-open labels in the list header for picking the competition and the
 * statistic. populateData parses the JSON from the "json_data" argument once, into the
 * competitions and into squad-player entries that each carry a stage id. filterData then keeps the
 * entries whose stage id matches the chosen competition and has the adapter sort them by the
 * chosen statistic. Both pickers share one list, and a flag records which one it is showing so a
 * tap updates the right choice. Whether the chosen competition is detailed decides which of two
 * statistic name lists is offered, and a switch between the two kinds resets the statistic to the
 * first entry.
 */
package com.ixvoro.fragments.topteamstatistics;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.TopPlayerHeaderAdapter;
import com.ixvoro.adapters.TopTeamAdapter;
import com.ixvoro.customviews.CustomListView;
import com.ixvoro.fragments.topplayerstatistics.PlayerFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.models.TopPlayerHeaderModel;
import com.ixvoro.models.TopTeamStatisticsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.utils.JSONUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the row click listener of team_listView itself, while headerList uses its own anonymous
 * listener.
 */
public class SquadFragment extends Fragment implements
        android.widget.AdapterView.OnItemClickListener {

    /**
     * Every squad-player entry parsed from the argument, for all competitions at once; filterData
     * reads it to pick out the current stage's entries and never changes it.
     */
    ArrayList<TopTeamStatisticsModel> topTeamStatisticsArr;
    TopTeamAdapter adapter;
    /**
     * Statistic names offered for the current kind of competition; currentpositionofCategoryHeader
     * indexes it, and the chosen entry becomes teamStatisticsStr.
     */
    String[] headerCommonArr;
    SwipeRefreshLayout swipeRefreshLayout;
    CallAddr webService;
    ProgressBar teamprogressBar;
    Handler handler = new Handler();
    LinearLayout linearLayout;
    TextView statisticsType, competitionType, statisticsTypeII;
    CustomListView headerList;
    TopPlayerHeaderAdapter headeradapter;
    View headerview;
    OnFragmentChangeListener fragmentChange;
    MainActivity activity;
    ListView team_listView;
    ItemsAdapter itemadapter;
    /**
     * championMenuVisible and categoryMenuVisible track which picker is open, and opening one
     * clears the other. appyFillterBoolean marks a pending reset of the statistic to index 0,
     * which changeCategoryAccodingToIsDetailedBool carries out only when
     * changeCategoryStatisticsBoolean is also true.
     */
    boolean championMenuVisible = false, categoryMenuVisible = false,appyFillterBoolean,changeCategoryStatisticsBoolean;
    /**
     * checkSelectPosInLstvw is true while headerList shows statistics and false while it shows
     * competitions, so its row taps reach the right branch. checktournamentParticipationsBoolean
     * holds whether the chosen competition is detailed.
     */
    boolean checkSelectPosInLstvw, checktournamentParticipationsBoolean;
    /**
     * Static, so these values outlive this fragment and are shared by every instance. Together
     * they record whether the last competition picked was detailed (D1 == 2) or not (D2 == 2).
     * That lets a switch of kind reset the statistic choice once, while picking the same kind
     * again leaves it alone. Each new view sets them from its first competition.
     */
    public static int STATISTICS_VALUE_DETAILED1 = 1,STATISTICS_VALUE_DETAILED2 = 1;
    /**
     * Positions in headerCommonArr and in teamCompetitionArr/tournamentParticipationsArr; both
     * start at the first entry.
     */
    int currentpositionofCategoryHeader = 0, currentpositionofCompititionHeader = 0;
    TopTeamStatisticsModel topTeamStatisticsModel,teamModel;
    /**
     * Stage id of the chosen competition; filterData keeps only entries with this id.
     */
    long getStageIdFromCompititionFrmArr;
    /**
     * teamStatisticsStr is the chosen statistic name, handed to the adapter as the category and as
     * the sort key.
     */
    String teamStatisticsStr, teamCompetitionStr;
    String[] type = {"rating","possession","passsuccess", "aerialwon", "totalshots","goals",
            "shotsontarget", "shotsconceded", "totaltackle","interceptions","dribbles","offsides"
            ,"yellow","red","fouls","wasfouled"  };
    TopPlayerHeaderModel topPlayerHeaderModel;
    /**
     * Competition names in the same order as tournamentParticipationsArr, so one position picks
     * both the label and the stage id.
     */
    String[] teamCompetitionArr;
    ArrayList<TopTeamStatisticsModel> tournamentParticipationsArr;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Supplies the two statistic name lists, one per kind of competition.
        topPlayerHeaderModel = new TopPlayerHeaderModel();
        team_listView = (ListView) view.findViewById(R.id.listView1);
        teamprogressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        teamprogressBar.setVisibility(View.GONE);
        // Inflated without a parent so the list can take it as its header view.
        headerview = View.inflate(getActivity(), R.layout.topplayerheader, null);
        headerList = (CustomListView) headerview.findViewById(R.id.header_list);
        statisticsType = (TextView) headerview.findViewById(R.id.statisticsType);
        statisticsTypeII = (TextView) headerview.findViewById(R.id.separator);
        competitionType = (TextView) headerview.findViewById(R.id.competitionType);
        linearLayout = (LinearLayout) headerview.findViewById(R.id.linearLayout);
        // On platforms before API 19 a header must be added before setAdapter, which filterData
        // calls later. Because of this header, rows of team_listView are offset by one.
        // Not selectable, so a tap on the header is no row tap.
        team_listView.addHeaderView(headerview, null, false);
        // headerList is one dropdown reused by both pickers; it stays hidden until a label is
        // tapped.
        headerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        headerList.setItemChecked(0, true);
        headerList.setVisibility(View.GONE);
        statisticsTypeII.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        // One adapter serves the fragment's whole life; filterData refills it rather than making a
        // new one.
        adapter = new TopTeamAdapter(getActivity());
        adapter.valueFromSquad(false);

        // Toggles the statistics picker. Opening it also marks the competition picker closed, but
        // since headerList is shared, its content is swapped for the statistic names by the call
        // below.
        statisticsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the next headerList tap to the statistics branch.
                checkSelectPosInLstvw = true;

                if (!categoryMenuVisible) {
                    categoryMenuVisible = true;
                    championMenuVisible = false;
                    // With this set, the call below resets the statistic to index 0 if a switch of
                    // kind is still pending in appyFillterBoolean.
                    changeCategoryStatisticsBoolean = true;
                    headerList.setVisibility(View.VISIBLE);
                    changeCategoryAccodingToIsDetailedBool();
                    // Written after the call above, which sets this label to the statistic name,
                    // so the prompt shows while the picker is open.
                    statisticsType.setText("Select Statistics");
                    statisticsType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_up_indicator, 0);
                    // Restores the competition name in case that picker had been showing its
                    // prompt.
                    competitionType.setText(teamCompetitionArr[currentpositionofCompititionHeader]);
                    statisticsType.setBackgroundColor(getResources().getColor(R.color.spinner_open));
                    competitionType.setBackgroundColor(getResources().getColor(R.color.spinner_closed));
                    competitionType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_indicator, 0);
                } else {
                    categoryMenuVisible = false;
                    headerList.setVisibility(View.GONE);
                    // On close the label goes back to the current statistic name.
                    statisticsType.setText(headerCommonArr[currentpositionofCategoryHeader]);
                    statisticsType.setBackgroundColor(getResources().getColor(R.color.spinner_closed));
                    statisticsType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_indicator, 0);
                }
            }
        });
        // Toggles the competition picker. Competition names are loaded into headerList on every
        // tap, opening or closing, because the list may still hold statistic names.
        competitionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headeradapter = new TopPlayerHeaderAdapter(getActivity());
                headeradapter.setStatistics(teamCompetitionArr);
                headeradapter.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                headerList.setAdapter(headeradapter);
                headerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                checkSelectPosInLstvw = false;
                // Set so that, once a competition is picked, a change of kind resets the statistic
                // to index 0.
                changeCategoryStatisticsBoolean = true;
                if (!championMenuVisible) {
                    championMenuVisible = true;
                    categoryMenuVisible = false;
                    headerList.setVisibility(View.VISIBLE);
                    competitionType.setText("Select Competition");
                    competitionType.setBackgroundColor(getResources().getColor(R.color.spinner_open));
                    statisticsType.setText(headerCommonArr[currentpositionofCategoryHeader]);
                    statisticsType.setBackgroundColor(getResources().getColor(R.color.spinner_closed));
                    competitionType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_up_indicator, 0);
                    statisticsType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_indicator, 0);

                } else if (teamCompetitionArr.length >currentpositionofCompititionHeader){
                    championMenuVisible = false;

                    headerList.setVisibility(View.GONE);
                    competitionType.setText(teamCompetitionArr[currentpositionofCompititionHeader]);
                    competitionType.setBackgroundColor(getResources().getColor(R.color.spinner_closed));
                    competitionType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_indicator, 0);
                }
                // Marks the current competition again on the adapter that was just set.
                headerList.setItemChecked(currentpositionofCompititionHeader, true);
            }
        });
        // One handler serves both pickers: checkSelectPosInLstvw says which list is showing, and
        // position indexes that list.
        headerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (checkSelectPosInLstvw) {
                    // changeCategoryStatisticsBoolean is cleared before the call so the tapped
                    // position is kept rather than reset to 0. The call reloads the names and the
                    // label, and filterData then re-sorts the rows by the new statistic.
                    currentpositionofCategoryHeader = position;
                    changeCategoryStatisticsBoolean = false;
                    changeCategoryAccodingToIsDetailedBool();
                    statisticsType.setBackgroundColor(getResources().getColor(R.color.spinner_closed));
                    statisticsType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_indicator, 0);
                    categoryMenuVisible = false;
                    filterData();
                    headerList.setItemChecked(currentpositionofCategoryHeader, true);
                } else {
                    currentpositionofCompititionHeader = position;
                    // The static pair detects a change of kind. Example: the last pick was
                    // detailed (D1 2, D2 1) and a non-detailed competition is tapped; D2 is 1, so
                    // the reset is flagged and the pair becomes D1 1, D2 2. Tapping another
                    // non-detailed one then finds D2 at 2 and keeps the statistic.
                    if(tournamentParticipationsArr.get(position).isDetailed()){

                        if(STATISTICS_VALUE_DETAILED1 == 1){
                            appyFillterBoolean =true;
                            STATISTICS_VALUE_DETAILED2 = 1;
                            STATISTICS_VALUE_DETAILED1 = 2;
                        }
                        checktournamentParticipationsBoolean = true;

                    }else {

                        if(STATISTICS_VALUE_DETAILED2 == 1){
                            appyFillterBoolean = true;
                            STATISTICS_VALUE_DETAILED1 = 1;
                            STATISTICS_VALUE_DETAILED2 = 2;
                        }
                        checktournamentParticipationsBoolean = false;
                    }
                    // changeCategoryStatisticsBoolean is true here, set by the tap on the
                    // competition label, so a pending reset takes effect and the names for the new
                    // kind are loaded before filtering.
                    changeCategoryAccodingToIsDetailedBool();
                    // Read before filterData, which filters on it.
                    getStageIdFromCompititionFrmArr = tournamentParticipationsArr.get(position).getStageId();
                    competitionType.setText(teamCompetitionArr[position]);
                    competitionType.setBackgroundColor(getResources().getColor(R.color.spinner_closed));
                    competitionType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_indicator, 0);
                    championMenuVisible = false;
                    filterData();
                    headerList.setItemChecked(currentpositionofCompititionHeader, true);
                }
                // Hides the picker after either kind of pick; that picker's open flag was cleared
                // in its branch above.
                parent.setVisibility(View.GONE);
            }
        });
            // Must run before the block below, which reads the lists it fills.
            populateData();
        // If there are no tournament participations, get(0) throws and is caught here. The list is
        // then left without an adapter and without its row click listener, and the labels, with
        // nothing to pick, are hidden.
        try{
        // A detailed first competition starts with getSquadTeamStatistics, any other with
        // getTeamsSquadDetailed. This matches the choice in
        // changeCategoryAccodingToIsDetailedBool, whose flag and the static kind record are set
        // here from the first competition.
        if(tournamentParticipationsArr.get(0).isDetailed()){
            appyFillterBoolean = true;
            checktournamentParticipationsBoolean = true;
            STATISTICS_VALUE_DETAILED1 = 2;
            STATISTICS_VALUE_DETAILED2 = 1;
            headerCommonArr = topPlayerHeaderModel.getSquadTeamStatistics();
        }else {
            appyFillterBoolean = false;
            checktournamentParticipationsBoolean = false;
            STATISTICS_VALUE_DETAILED1 = 1;
            STATISTICS_VALUE_DETAILED2 = 2;
            headerCommonArr = topPlayerHeaderModel.getTeamsSquadDetailed();

        }
        // Labels, stage id and statistic start from the first competition and the first statistic.
        // teamStatisticsStr is set before filterData so the first sort uses it.
        competitionType.setText(tournamentParticipationsArr.get(0).getTournamentName());
        statisticsType.setText(headerCommonArr[0]);
        getStageIdFromCompititionFrmArr = tournamentParticipationsArr.get(0).getStageId();
        teamStatisticsStr = headerCommonArr[0];
        // Row taps open a player only once the list has been filled this way.
        team_listView.setOnItemClickListener(this);
        filterData();
        }catch(Exception e){
            e.printStackTrace();
            // The labels are hidden because there is nothing to pick.
            linearLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Runs before onCreateView, so fragmentChange is already set by the time a row can be tapped.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        fragmentChange = (OnFragmentChangeListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refills the shared adapter with the chosen stage's entries and sorts them by
     * teamStatisticsStr. Example: with stage ids 10, 12 and 10 in topTeamStatisticsArr and stage
     * 10 chosen, the first and third entries are added. Setting the adapter is needed on the first
     * call, since onCreateView never sets it; later calls set the same adapter again.
     */
    public void filterData() {
        adapter.clear();
        for(int i = 0; i< topTeamStatisticsArr.size(); i++){
                if(getStageIdFromCompititionFrmArr == topTeamStatisticsArr.get(i).getStageId()){
                    // The statistic is passed once per matching entry; when nothing matches it is
                    // not passed at all, and the list shows no rows.
                    adapter.getCategoryFromStatistics(teamStatisticsStr);
                    adapter.add(topTeamStatisticsArr.get(i));
                }
        }
        adapter.sortArrayList(teamStatisticsStr);
        team_listView.setAdapter(adapter);


    }
    /**
     * Loads the statistic names for the current kind into headerList and takes teamStatisticsStr
     * from them: detailed competitions get getSquadTeamStatistics, others getTeamsSquadDetailed.
     * Unless a reset applies, the stored position is reused, so it must be in range for the newly
     * loaded list.
     */
    public void changeCategoryAccodingToIsDetailedBool(){

        if(checktournamentParticipationsBoolean) {
            headeradapter = new TopPlayerHeaderAdapter(getActivity());
            headerCommonArr = topPlayerHeaderModel.getSquadTeamStatistics();
        }else {
            headeradapter = new TopPlayerHeaderAdapter(getActivity());
            headerCommonArr = topPlayerHeaderModel.getTeamsSquadDetailed();
        }
        headeradapter.setStatistics(headerCommonArr);
        headeradapter.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        headerList.setAdapter(headeradapter);
        // The pending flag is consumed here, so one switch of kind resets the choice only once.
        if(changeCategoryStatisticsBoolean && appyFillterBoolean){
            appyFillterBoolean = false;
            currentpositionofCategoryHeader = 0;
            teamStatisticsStr = headerCommonArr[currentpositionofCategoryHeader];
            statisticsType.setText(teamStatisticsStr);
        }else {
            teamStatisticsStr = headerCommonArr[currentpositionofCategoryHeader];
            statisticsType.setText(teamStatisticsStr);
        }
        // Marks the current statistic again on the adapter that was just set.
        headerList.setItemChecked(currentpositionofCategoryHeader, true);
    }
    /**
     * Parses the json_data argument into tournamentParticipationsArr, teamCompetitionArr and
     * topTeamStatisticsArr. Optional fields are copied only when present, so absent ones keep the
     * model's defaults. Any failure, such as no argument, bad JSON or no competitions, is printed
     * and stops parsing, which leaves the lists with what had been added so far.
     */
    public void populateData() {
        try {
            JSONArray jsonTournamentParticipationsArray;
            topTeamStatisticsArr = new ArrayList<>();
            topTeamStatisticsArr.clear();
            tournamentParticipationsArr = new ArrayList<TopTeamStatisticsModel>();
            String result = getArguments().getString("json_data");
            JSONObject jsonObject = new JSONObject(result);
            jsonTournamentParticipationsArray = jsonObject.getJSONArray("tournamentParticipations");
            teamCompetitionArr = new String[jsonTournamentParticipationsArray.length()];
            for (int i = 0; i < jsonTournamentParticipationsArray.length(); i++) {
                topTeamStatisticsModel = new TopTeamStatisticsModel();
                JSONObject jsonTournamentParticipationsObj = jsonTournamentParticipationsArray.getJSONObject(i);
                // getString throws when tournamentName is absent, which ends parsing through the
                // catch below.
                teamCompetitionArr[i] = jsonTournamentParticipationsObj.getString("tournamentName");
                if (jsonTournamentParticipationsObj.has("stageId")) {
                    topTeamStatisticsModel.setStageId(jsonTournamentParticipationsObj.getLong("stageId"));
                }
                if (jsonTournamentParticipationsObj.has("teamId")) {
                    topTeamStatisticsModel.setTeamId(jsonTournamentParticipationsObj.getInt("teamId"));
                }
                if (jsonTournamentParticipationsObj.has("tournamentName")) {
                    topTeamStatisticsModel.setTournamentName(jsonTournamentParticipationsObj.getString("tournamentName"));
                }
                if (jsonTournamentParticipationsObj.has("tournamentShortName")) {
                    topTeamStatisticsModel.setTournamentShortName(jsonTournamentParticipationsObj.getString("tournamentShortName"));
                }
                if (jsonTournamentParticipationsObj.has("isDetailed")) {
                    topTeamStatisticsModel.setDetailed(jsonTournamentParticipationsObj.getBoolean("isDetailed"));
                }
                if (jsonTournamentParticipationsObj.has("hasStats")) {
                    topTeamStatisticsModel.setHasStats(jsonTournamentParticipationsObj.getBoolean("hasStats"));
                }
                if (jsonTournamentParticipationsObj.has("isIncludedInOverallStatistics")) {
                    topTeamStatisticsModel.setIncludedInOverallStatistics(jsonTournamentParticipationsObj.getBoolean("isIncludedInOverallStatistics"));
                }
                tournamentParticipationsArr.add(topTeamStatisticsModel);
            }
            // Throws when there are no competitions, so squadPlayers is then never parsed and
            // topTeamStatisticsArr stays empty.
            checktournamentParticipationsBoolean = tournamentParticipationsArr.get(0).isDetailed();
            // Each squad entry carries its own stageId, which filterData matches against the
            // chosen competition.
            JSONArray jsonAllPlayersArray = jsonObject.getJSONArray("squadPlayers");
            for (int j = 0; j < jsonAllPlayersArray.length(); j++) {
                topTeamStatisticsModel = new TopTeamStatisticsModel();

                JSONObject jsonAllPlayersArrayPostionObj = jsonAllPlayersArray.getJSONObject(j);

                if (jsonAllPlayersArrayPostionObj.has("stageId")) {
                    topTeamStatisticsModel.setStageId(jsonAllPlayersArrayPostionObj.getLong("stageId"));
                }
                if (jsonAllPlayersArrayPostionObj.has("id")) {
                    topTeamStatisticsModel.setId(jsonAllPlayersArrayPostionObj.getInt("id"));
                }
                if (jsonAllPlayersArrayPostionObj.has("teamId")) {
                    topTeamStatisticsModel.setTeamId(jsonAllPlayersArrayPostionObj.getInt("teamId"));
                }
                if (jsonAllPlayersArrayPostionObj.has("name")) {
                    topTeamStatisticsModel.setName(jsonAllPlayersArrayPostionObj.getString("name"));
                }
                if (jsonAllPlayersArrayPostionObj.has("regionCode")) {
                    topTeamStatisticsModel.setRegionCode(jsonAllPlayersArrayPostionObj.getString("regionCode"));
                }
                if (jsonAllPlayersArrayPostionObj.has("regionName")) {
                    topTeamStatisticsModel.setRegionName(jsonAllPlayersArrayPostionObj.getString("regionName"));
                }
                if (jsonAllPlayersArrayPostionObj.has("isCurrentPlayer")) {
                    topTeamStatisticsModel.setCurrentPlayer(jsonAllPlayersArrayPostionObj.getBoolean("isCurrentPlayer"));
                }
                if (jsonAllPlayersArrayPostionObj.has("position")) {
                    topTeamStatisticsModel.setPosition(jsonAllPlayersArrayPostionObj.getString("position"));
                }
                if (jsonAllPlayersArrayPostionObj.has("app")) {
                    topTeamStatisticsModel.setApps(jsonAllPlayersArrayPostionObj.getInt("app"));
                }
                if (jsonAllPlayersArrayPostionObj.has("age")) {
                    topTeamStatisticsModel.setAge(jsonAllPlayersArrayPostionObj.getInt("age"));
                }
                if (jsonAllPlayersArrayPostionObj.has("height")) {
                    topTeamStatisticsModel.setHeight(jsonAllPlayersArrayPostionObj.getInt("height"));
                }
                if (jsonAllPlayersArrayPostionObj.has("weight")) {
                    topTeamStatisticsModel.setWeight(jsonAllPlayersArrayPostionObj.getInt("weight"));
                }
                if (jsonAllPlayersArrayPostionObj.has("shirtNo")) {
                    topTeamStatisticsModel.setShirtNo(jsonAllPlayersArrayPostionObj.getInt("shirtNo"));
                }
                if (jsonAllPlayersArrayPostionObj.has("goal")) {
                    topTeamStatisticsModel.setGoal(jsonAllPlayersArrayPostionObj.getInt("goal"));
                }
                if (jsonAllPlayersArrayPostionObj.has("assist")) {
                    topTeamStatisticsModel.setAssist(jsonAllPlayersArrayPostionObj.getInt("assist"));
                }
                if (jsonAllPlayersArrayPostionObj.has("yellow")) {
                    topTeamStatisticsModel.setYellow(jsonAllPlayersArrayPostionObj.getInt("yellow"));
                }
                if (jsonAllPlayersArrayPostionObj.has("red")) {
                    topTeamStatisticsModel.setRed(jsonAllPlayersArrayPostionObj.getInt("red"));
                }
                if (jsonAllPlayersArrayPostionObj.has("shot")) {
                    topTeamStatisticsModel.setShot(jsonAllPlayersArrayPostionObj.getDouble("shot"));
                }
                if (jsonAllPlayersArrayPostionObj.has("totalPass")) {
                    topTeamStatisticsModel.setTotalPass(jsonAllPlayersArrayPostionObj.getInt("totalPass"));
                }
                if (jsonAllPlayersArrayPostionObj.has("accuratePass")) {
                    topTeamStatisticsModel.setAccuratePass(jsonAllPlayersArrayPostionObj.getInt("accuratePass"));
                }
                if (jsonAllPlayersArrayPostionObj.has("passAccuracy")) {
                    topTeamStatisticsModel.setPassAccuracy(jsonAllPlayersArrayPostionObj.getInt("passAccuracy"));
                }
                if (jsonAllPlayersArrayPostionObj.has("averagePass")) {
                    topTeamStatisticsModel.setAveragePass(jsonAllPlayersArrayPostionObj.getDouble("averagePass"));
                }
                if (jsonAllPlayersArrayPostionObj.has("aerialWon")) {
                    topTeamStatisticsModel.setAerialWon(jsonAllPlayersArrayPostionObj.getInt("aerialWon"));
                }
                if (jsonAllPlayersArrayPostionObj.has("moM")) {
                    topTeamStatisticsModel.setMoM(jsonAllPlayersArrayPostionObj.getInt("moM"));
                }
                if (jsonAllPlayersArrayPostionObj.has("rating")) {
                    topTeamStatisticsModel.setRating(jsonAllPlayersArrayPostionObj.getDouble("rating"));
                }
                if (jsonAllPlayersArrayPostionObj.has("tackle")) {
                    topTeamStatisticsModel.setTackle(jsonAllPlayersArrayPostionObj.getDouble("tackle"));
                }
                if (jsonAllPlayersArrayPostionObj.has("interception")) {
                    topTeamStatisticsModel.setInterception(jsonAllPlayersArrayPostionObj.getDouble("interception"));
                }
                if (jsonAllPlayersArrayPostionObj.has("foul")) {
                    topTeamStatisticsModel.setFoul(jsonAllPlayersArrayPostionObj.getDouble("foul"));
                }
                if (jsonAllPlayersArrayPostionObj.has("offsideWon")) {
                    topTeamStatisticsModel.setOffsideWon(jsonAllPlayersArrayPostionObj.getDouble("offsideWon"));
                }
                if (jsonAllPlayersArrayPostionObj.has("wasDribbled")) {
                    topTeamStatisticsModel.setWasDribbled(jsonAllPlayersArrayPostionObj.getInt("wasDribbled"));
                }
                if (jsonAllPlayersArrayPostionObj.has("shotBlocked")) {
                    topTeamStatisticsModel.setShotBlocked(jsonAllPlayersArrayPostionObj.getDouble("shotBlocked"));
                }
                if (jsonAllPlayersArrayPostionObj.has("shotsOnTarget")) {
                    topTeamStatisticsModel.setShotsOnTarget(jsonAllPlayersArrayPostionObj.getInt("shotsOnTarget"));
                }
                if (jsonAllPlayersArrayPostionObj.has("keyPass")) {
                    topTeamStatisticsModel.setKeyPass(jsonAllPlayersArrayPostionObj.getInt("keyPass"));
                }
                if (jsonAllPlayersArrayPostionObj.has("dribble")) {
                    topTeamStatisticsModel.setDribble(jsonAllPlayersArrayPostionObj.getDouble("dribble"));
                }
                if (jsonAllPlayersArrayPostionObj.has("wasFouled")) {
                    topTeamStatisticsModel.setWasFouled(jsonAllPlayersArrayPostionObj.getInt("wasFouled"));
                }
                if (jsonAllPlayersArrayPostionObj.has("offside")) {
                    topTeamStatisticsModel.setOffside(jsonAllPlayersArrayPostionObj.getInt("offside"));
                }
                if (jsonAllPlayersArrayPostionObj.has("dispossessed")) {
                    topTeamStatisticsModel.setDispossessed(JSONUtils.getDoubleFromJSON(jsonAllPlayersArrayPostionObj, "dispossessed"));
                }
                if (jsonAllPlayersArrayPostionObj.has("turnover")) {
                    topTeamStatisticsModel.setTurnover(jsonAllPlayersArrayPostionObj.getDouble("turnover"));
                }
                if (jsonAllPlayersArrayPostionObj.has("cross")) {
                    topTeamStatisticsModel.setCross(jsonAllPlayersArrayPostionObj.getDouble("cross"));
                }
                if (jsonAllPlayersArrayPostionObj.has("longBall")) {
                    topTeamStatisticsModel.setLongBall(jsonAllPlayersArrayPostionObj.getDouble("longBall"));
                }
                if (jsonAllPlayersArrayPostionObj.has("throughBall")) {
                    topTeamStatisticsModel.setThroughBall(jsonAllPlayersArrayPostionObj.getDouble("throughBall"));
                }
                topTeamStatisticsArr.add(topTeamStatisticsModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the tapped player: the name is passed as title and the id as player_id in a
     * PlayerFragment's arguments, and the host activity does the switch through onFragmentChange.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlayerFragment fragobj = new PlayerFragment();

        // position - 1 skips the list header view
        TopTeamStatisticsModel model = adapter.getItem(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("title", model.getName());
        bundle.putLong("player_id", model.getId());
        fragobj.setArguments(bundle);
        fragmentChange.onFragmentChange(fragobj, "Player");

    }
}
