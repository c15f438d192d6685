/*
 * Shows a side-by-side comparison of one home player and one away player, taken from a live-match
 * JSON payload passed in the fragment arguments. onCreateView parses "json_data", copies any given
 * player ids into static fields on MatchFormationsFragment, and calls populateList, which also
 * runs on every swipe refresh. populateList clears the adapter and finds each selected player by
 * id in the "home" or "away" players array. It then appends an identity row followed by headed
 * groups of stat rows, each built from a TeamStatsModel holding a home value, an away value and a
 * total. The lifecycle hooks set the action bar title to "Player Comparison" and put back the
 * "reset_title" argument on pause.
 */
package com.ixvoro.fragments.livescores;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.PlayerComparisionRow;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.adapters.helpers.TeamStatsListItems;
import com.ixvoro.models.TeamStatsModel;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerComparision extends Fragment {

    ListView listView;
    ItemsAdapter listAdapter;
    ProgressBar progress;
    SwipeRefreshLayout swipeContainer;
    /**
     * Parsed once in onCreateView from the "json_data" argument; if parsing fails it keeps its
     * earlier value, which is null for a new instance.
     */
    JSONObject liveStatistics;
    /**
     * The players array entry whose id matched the selected id, or null when no entry matched;
     * populateList resets both before each search.
     */
    JSONObject homePlayerObj, awayPlayerObj;
    /**
     * The nested "stats" object of each matched player, read by every stat row; null for a side
     * with no match.
     */
    JSONObject homePlayerStats, awayPlayerStats;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView1);
        progress = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        // One adapter serves the view's whole life; populateList clears and refills it instead of
        // replacing it.
        listAdapter = new ItemsAdapter(getActivity());
        listView.setAdapter(listAdapter);
        rootView.setBackgroundColor(Color.WHITE);

        // Without arguments, liveStatistics is not set and both ids keep whatever the static
        // fields already hold.
        if (getArguments() != null) {
            try {
                // A parse failure is only logged, so populateList later fails on its first lookup
                // and the list stays empty apart from rows added earlier.
                liveStatistics = new JSONObject(getArguments().getString("json_data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The ids are stored in static fields shared with MatchFormationsFragment, not on this
            // instance, so they outlive this fragment; a missing key keeps the previous static
            // value.
            if (getArguments().containsKey("home_player_id")) {
                MatchFormationsFragment.homePlayerId = getArguments().getLong("home_player_id");
            }

            if (getArguments().containsKey("away_player_id")) {
                MatchFormationsFragment.awayPlayerId = getArguments().getLong("away_player_id");
            }
        }

        // A refresh rebuilds the rows from the same liveStatistics object; nothing in this
        // fragment loads new data.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                populateList();
            }
        });

        // populateList hides the progress bar itself when it finishes, whether or not it
        // succeeded.
        populateList();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be MainActivity; any other activity makes it throw
        // ClassCastException.
        super.onAttach(activity);
        ((MainActivity) activity).invalidateActionBar("Player Comparison", Constants.TITLE_TYPE.NORMAL, true);
    }

    @Override
    public void onResume() {
        // The title is set again on each resume because onPause replaces it.
        super.onResume();
        ((MainActivity) getActivity()).invalidateActionBar("Player Comparison", Constants.TITLE_TYPE.NORMAL, true);
    }

    @Override
    public void onPause() {
        // Leaving the foreground hands the title back to the caller-supplied "reset_title"
        // argument.
        super.onPause();
        ((MainActivity) getActivity()).invalidateActionBar(getArguments().getString("reset_title"), Constants.TITLE_TYPE.NORMAL, true);
    }

    /**
     * Builds rows in a fixed order: identity row, rating, goalkeeper block if any saves, shooting,
     * passing, misc. An exception anywhere stops the rest, leaving earlier rows in place.
     */
    public void populateList() {
        try {
            //Clear existing list
            listAdapter.clear();

            // Collects only identity fields for the comparison row; a side with no match leaves
            // its setters uncalled.
            final TeamStatsModel teamStatsModel = new TeamStatsModel();

            // Cleared before searching so a refresh never reuses a player found on an earlier
            // pass.
            homePlayerObj = null;
            homePlayerStats = null;
            // A negative id skips the search for that side. An id of 0 is still searched here,
            // although the rating row treats 0 as no player.
            if (MatchFormationsFragment.homePlayerId >= 0) {
                JSONObject homeObj = liveStatistics.getJSONObject("home");
                JSONArray playersArr = homeObj.getJSONArray("players");
                // If no id matches, homePlayerObj and homePlayerStats stay null, so the side reads
                // the getters' defaults.
                for (int i = 0; i < playersArr.length(); i++) {
                    homePlayerObj = playersArr.getJSONObject(i);
                    // getInt widens to long for the comparison; the first matching entry wins and
                    // later duplicates are ignored. An entry without "id" throws and aborts the
                    // whole list.
                    if (homePlayerObj.getInt("id") == MatchFormationsFragment.homePlayerId) {
                        // Position is read from the nested stats object, while the other identity
                        // fields come from the player entry itself.
                        homePlayerStats = homePlayerObj.getJSONObject("stats");

                        teamStatsModel.setHomePlayerId(homePlayerObj.getInt("id"));
                        teamStatsModel.setHomeShirtNumber(homePlayerObj.getInt("shirtNo"));
                        teamStatsModel.setHomeName(homePlayerObj.getString("name"));
                        teamStatsModel.setHomePos(homePlayerStats.getString("position"));
                        teamStatsModel.setHomeAge(homePlayerObj.getInt("age"));
                        teamStatsModel.setHomeHeight(homePlayerObj.getInt("height"));
                        teamStatsModel.setHomeWeight(homePlayerObj.getInt("weight"));
                        break;
                    }
                    // Without this reset, a search with no match would leave the last array entry
                    // in homePlayerObj.
                    homePlayerObj = null;
                }
            }

            awayPlayerObj = null;
            awayPlayerStats = null;
            // Same search as the home side, run over the "away" array and keyed by awayPlayerId.
            if (MatchFormationsFragment.awayPlayerId >= 0) {
                JSONObject awayObj = liveStatistics.getJSONObject("away");
                JSONArray playersArr = awayObj.getJSONArray("players");
                for (int i = 0; i < playersArr.length(); i++) {
                    awayPlayerObj = playersArr.getJSONObject(i);
                    if (awayPlayerObj.getInt("id") == MatchFormationsFragment.awayPlayerId) {
                        awayPlayerStats = awayPlayerObj.getJSONObject("stats");

                        teamStatsModel.setAwayPlayerId(awayPlayerObj.getInt("id"));
                        teamStatsModel.setAwayShirtNumber(awayPlayerObj.getInt("shirtNo"));
                        teamStatsModel.setAwayName(awayPlayerObj.getString("name"));
                        teamStatsModel.setAwayPos(awayPlayerStats.getString("position"));
                        teamStatsModel.setAwayAge(awayPlayerObj.getInt("age"));
                        teamStatsModel.setAwayHeight(awayPlayerObj.getInt("height"));
                        teamStatsModel.setAwayWeight(awayPlayerObj.getInt("weight"));
                        break;
                    }
                    // Reset for the same reason as on the home side, so a miss leaves null, not
                    // the last away entry.
                    awayPlayerObj = null;
                }
            }

            // The identity row always comes first, even when neither player was found.
            final PlayerComparisionRow comprasionRow = new PlayerComparisionRow(getActivity(), teamStatsModel);
            listAdapter.add(comprasionRow);

            //Begin IxvoRo Rating
            listAdapter.add(new TeamStatsHeader("IxvoRo Rating"));
            final TeamStatsModel ixvoRoRatingModel = new TeamStatsModel();
            ixvoRoRatingModel.setTitle("IxvoRo Rating");
            // Rating is read only when the id is above zero; otherwise 0. Total 10 is fixed, so
            // for example 7.5 against 6.8 is set against 10.
            ixvoRoRatingModel.setHomeValue(MatchFormationsFragment.homePlayerId > 0 ? JSONUtils.getDoubleFromJSON(homePlayerObj, "rating") : 0);
            ixvoRoRatingModel.setAwayValue(MatchFormationsFragment.awayPlayerId > 0 ? JSONUtils.getDoubleFromJSON(awayPlayerObj, "rating") : 0);
            ixvoRoRatingModel.setTotalValue(10);
            listAdapter.add(new TeamStatsListItems(getActivity(), ixvoRoRatingModel));
            //End IxvoRo rating

            //Begin Goal Keeper statistics
            if (JSONUtils.getIntFromJSON(homePlayerStats, "saves") > 0 || JSONUtils.getIntFromJSON(awayPlayerStats, "saves") > 0) {
                listAdapter.add(new TeamStatsHeader("Goal Keeper Statistics"));

                final TeamStatsModel homeTeamSaves = new TeamStatsModel();
                homeTeamSaves.setTitle("Saves");
                int homeSaves = JSONUtils.getIntFromJSON(homePlayerStats, "saves");
                int awaySaves = JSONUtils.getIntFromJSON(awayPlayerStats, "saves");
                homeTeamSaves.setHomeValue(homeSaves);
                homeTeamSaves.setAwayValue(awaySaves);
                // The larger of the two counts is used as total; for example 4 and 2 saves give a
                // total of 4, and equal counts give that shared value.
                int totalSaves = homeSaves>awaySaves?homeSaves:awaySaves;
                homeTeamSaves.setTotalValue(totalSaves);
                listAdapter.add(new TeamStatsListItems(getActivity(), homeTeamSaves));

                final TeamStatsModel homeTeamCross = new TeamStatsModel();
                homeTeamCross.setTitle("Cross Claims");
                int homeCrosses = JSONUtils.getIntFromJSON(homePlayerStats, "crosses");
                int awayCrosses = JSONUtils.getIntFromJSON(awayPlayerStats, "crosses");
                homeTeamCross.setHomeValue(homeCrosses);
                homeTeamCross.setAwayValue(awayCrosses);
                // Cross claims are scaled against their own larger value, as saves are.
                homeTeamCross.setTotalValue(homeCrosses>awayCrosses?homeCrosses:awayCrosses);
                listAdapter.add(new TeamStatsListItems(getActivity(), homeTeamCross));
            }

            //Begin Shooting statistics
            listAdapter.add(new TeamStatsHeader("Shooting"));

            final TeamStatsModel totalShotsModel = new TeamStatsModel();
            totalShotsModel.setTitle("Total Shots");
            int homeShots = JSONUtils.getIntFromJSON(homePlayerStats, "shots");
            int awayShots = JSONUtils.getIntFromJSON(awayPlayerStats, "shots");
            totalShotsModel.setHomeValue(homeShots);
            totalShotsModel.setAwayValue(awayShots);
            // The larger shot count becomes the total for this row and also for on target, goals
            // and blocked. For example, 5 against 3 shots gives those three rows a total of 5;
            // with no shots on either side every total is 0.
            int totalShots = homeShots>awayShots?homeShots:awayShots;
            totalShotsModel.setTotalValue(totalShots);
            listAdapter.add(new TeamStatsListItems(getActivity(), totalShotsModel));

            final TeamStatsModel shotsOnTarget = new TeamStatsModel();
            shotsOnTarget.setTitle("Shots on Target");
            shotsOnTarget.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "shotsOnTarget"));
            shotsOnTarget.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "shotsOnTarget"));
            shotsOnTarget.setTotalValue(totalShots);
            listAdapter.add(new TeamStatsListItems(getActivity(), shotsOnTarget));

            final TeamStatsModel homeTeamGoals = new TeamStatsModel();
            homeTeamGoals.setTitle("Goals");
            homeTeamGoals.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "goals"));
            homeTeamGoals.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "goals"));
            homeTeamGoals.setTotalValue(totalShots);
            listAdapter.add(new TeamStatsListItems(getActivity(), homeTeamGoals));

            final TeamStatsModel homeTeamBlocked = new TeamStatsModel();
            homeTeamBlocked.setTitle("Blocked");
            homeTeamBlocked.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "shotsBlocked"));
            homeTeamBlocked.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "shotsBlocked"));
            homeTeamBlocked.setTotalValue(totalShots);
            listAdapter.add(new TeamStatsListItems(getActivity(), homeTeamBlocked));
            //End Shooting

            //Begin Passing
            listAdapter.add(new TeamStatsHeader("Passing"));

            int homeAccuracy = 0, awayAccuracy;
            // The away operand is evaluated first, so awayAccuracy and then homeAccuracy are
            // assigned before the comparison picks the larger.
            int totalAccuracy = (awayAccuracy = JSONUtils.getIntFromJSON(awayPlayerStats, "passAccuracy")) > (homeAccuracy = JSONUtils.getIntFromJSON(homePlayerStats, "passAccuracy")) ? awayAccuracy : homeAccuracy;
            final TeamStatsModel passAccuracyModel = new TeamStatsModel();
            passAccuracyModel.setTitle("Passing Accuracy %");
            passAccuracyModel.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "passAccuracy"));
            passAccuracyModel.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "passAccuracy"));
            // Pass accuracy is already a percentage, so its total is fixed at 100 rather than
            // taken from the players' values.
            passAccuracyModel.setTotalValue(100);
            listAdapter.add(new TeamStatsListItems(getActivity(), passAccuracyModel));

            int homePasses = 0, awayPasses;
            // Same assign-then-compare pattern: the larger pass count becomes the total. It is
            // reused for long balls, so for example 40 against 25 passes sets 6 long balls against
            // 40.
            int totalPasses = (awayPasses = JSONUtils.getIntFromJSON(awayPlayerStats, "totalPasses")) > (homePasses = JSONUtils.getIntFromJSON(homePlayerStats, "totalPasses")) ? awayPasses : homePasses;
            final TeamStatsModel passesModel = new TeamStatsModel();
            passesModel.setTitle("Passes");
            passesModel.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "totalPasses"));
            passesModel.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "totalPasses"));
            passesModel.setTotalValue(totalPasses);
            listAdapter.add(new TeamStatsListItems(getActivity(), passesModel));

            final TeamStatsModel homeTeamLongBalls = new TeamStatsModel();
            homeTeamLongBalls.setTitle("Long Balls");
            homeTeamLongBalls.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "long_balls"));
            homeTeamLongBalls.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "long_balls"));
            homeTeamLongBalls.setTotalValue(totalPasses);
            listAdapter.add(new TeamStatsListItems(getActivity(), homeTeamLongBalls));

            int homeThroughBalls, awayThroughBalls;
            // Through balls are set against their own larger count, not against passes.
            int totalThroughBalls = (awayThroughBalls = JSONUtils.getIntFromJSON(awayPlayerStats, "through_balls")) > (homeThroughBalls = JSONUtils.getIntFromJSON(homePlayerStats, "through_balls")) ? awayThroughBalls:homeThroughBalls;
            final TeamStatsModel throughBalls = new TeamStatsModel();
            throughBalls.setTitle("Through Balls");
            throughBalls.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "through_balls"));
            throughBalls.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "through_balls"));
            throughBalls.setTotalValue(totalThroughBalls);
            listAdapter.add(new TeamStatsListItems(getActivity(), throughBalls));

            final TeamStatsModel aerialsWon = new TeamStatsModel();
            aerialsWon.setTitle("Aerials Won");
            aerialsWon.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "aerialsWon"));
            aerialsWon.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "aerialsWon"));
            // Unlike the rows above, aerials use the sum of both players as total; for example 3
            // and 1 give 4.
            aerialsWon.setTotalValue(JSONUtils.getIntFromJSON(homePlayerStats, "aerialsWon") + JSONUtils.getIntFromJSON(awayPlayerStats, "aerialsWon"));
            listAdapter.add(new TeamStatsListItems(getActivity(), aerialsWon));
            //End Passing

            //Begin Misc
            listAdapter.add(new TeamStatsHeader("Misc"));
            // Every Misc row uses the sum of both players' values as total; for example 50 and 30
            // touches give 80.
            int totalTouches = JSONUtils.getIntFromJSON(homePlayerStats, "touches") + JSONUtils.getIntFromJSON(awayPlayerStats, "touches");
            final TeamStatsModel touchesModel = new TeamStatsModel();
            touchesModel.setTitle("Touches");
            touchesModel.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "touches"));
            touchesModel.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "touches"));
            touchesModel.setTotalValue(totalTouches);
            listAdapter.add(new TeamStatsListItems(getActivity(), touchesModel));

            int totalFouls = JSONUtils.getIntFromJSON(homePlayerStats, "fouls") + JSONUtils.getIntFromJSON(awayPlayerStats, "fouls");
            final TeamStatsModel foulsModel = new TeamStatsModel();
            foulsModel.setTitle("Fouls");
            foulsModel.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "fouls"));
            foulsModel.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "fouls"));
            foulsModel.setTotalValue(totalFouls);
            listAdapter.add(new TeamStatsListItems(getActivity(), foulsModel));

            int totalDribblesWon = JSONUtils.getIntFromJSON(homePlayerStats, "dribblesWon") + JSONUtils.getIntFromJSON(awayPlayerStats, "dribblesWon");
            final TeamStatsModel dribblesWonModel = new TeamStatsModel();
            dribblesWonModel.setTitle("Dribbles Won");
            dribblesWonModel.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "dribblesWon"));
            dribblesWonModel.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "dribblesWon"));
            dribblesWonModel.setTotalValue(totalDribblesWon);
            listAdapter.add(new TeamStatsListItems(getActivity(), dribblesWonModel));

            int totalTackles = JSONUtils.getIntFromJSON(homePlayerStats, "tackles") + JSONUtils.getIntFromJSON(awayPlayerStats, "tackles");
            final TeamStatsModel tacklesModel = new TeamStatsModel();
            tacklesModel.setTitle("Tackles");
            tacklesModel.setHomeValue(JSONUtils.getIntFromJSON(homePlayerStats, "tackles"));
            tacklesModel.setAwayValue(JSONUtils.getIntFromJSON(awayPlayerStats, "tackles"));
            tacklesModel.setTotalValue(totalTackles);
            listAdapter.add(new TeamStatsListItems(getActivity(), tacklesModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed after the try so the spinner is hidden and the refresh indicator stopped even
        // when building failed.
        progress.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);
    }
}
