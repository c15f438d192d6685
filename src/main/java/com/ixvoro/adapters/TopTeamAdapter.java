/*
 * Shows a ranked list of team or player statistics, one row per TopTeamStatisticsModel held in an
 * in-memory list. Callers fill the list with add, may reorder it with sortArrayList, and choose
 * the shown statistic with getCategoryFromStatistics, while valueFromSquad picks between the team
 * layout and the player layout of each row. getView reads both settings on every call, so a change
 * appears once the list is notified again. Rank numbers come from list position, so they follow
 * whatever order the last sort left.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.TopTeamStatisticsModel;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.TopTeamStatisticsComparator;
import com.ixvoro.utils.WebServiceApis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopTeamAdapter extends BaseAdapter {

    Context con;
    private List<TopTeamStatisticsModel> topTeamItem;
    private LayoutInflater inflater;
    /**
     * Serves both team badges and player photos, depending on squadbol; flags go through
     * flagLoader, so the two kinds of image keep separate stub drawables.
     */
    Loader playerPicLoader;
    Loader flagLoader;
    /**
     * True selects the team row layout, false the player row layout; it starts true, so rows show
     * team data until valueFromSquad(false) is called.
     */
    boolean squadbol = true;
    /**
     * Matched against the case labels in getView; the empty starting value matches none, so team
     * rows fall to the one-digit default and player rows show no value.
     */
    String sortingString = "";

    public TopTeamAdapter(Context con) {
        this.con = con;
        playerPicLoader = new Loader(con);
        flagLoader = new Loader(con);
        playerPicLoader.setStubId(R.drawable.demo_player);
        flagLoader.setStubId(R.drawable.demo_flag);
        topTeamItem = new ArrayList<TopTeamStatisticsModel>();
        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Notifies on each call, so adding n items triggers n refreshes.
     */
    public void add(TopTeamStatisticsModel post) {
        topTeamItem.add(post);
        notifyDataSetChanged();
    }

    /**
     * Reorders in place with a comparator built from the category name but does not notify; rows
     * and their rank numbers change only after a later notify, for example through
     * getCategoryFromStatistics or add.
     */
    public void sortArrayList(String SortingString) {
        Collections.sort(topTeamItem, new TopTeamStatisticsComparator(SortingString));
    }

    @Override
    public int getCount() {
        return topTeamItem.size();
    }

    @Override
    public TopTeamStatisticsModel getItem(int position) {
        return topTeamItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not follow an item after the list is re-sorted.
        return position;
    }

    /**
     * Empties the list without notifying; the view keeps its old row count until the next notify.
     */
    public void clear() {
        topTeamItem.clear();
    }

    /**
     * Only stores the flag; rows pick it up on their next getView, so call it before
     * getCategoryFromStatistics or another notify.
     */
    public void valueFromSquad(boolean check) {
        squadbol = check;
    }

    public void getCategoryFromStatistics(String sort) {
        this.sortingString = sort;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // A recycled row is reused as is; both branches below set every text and image again, so
        // no old content survives.
        if (v == null)
            v = inflater.inflate(R.layout.topplayer_listitem, null);

        TextView sno = (TextView) v.findViewById(R.id.sno);
        ImageView teamimg = (ImageView) v.findViewById(R.id.playerimg);
        TextView playername = (TextView) v.findViewById(R.id.playername);
        ImageView flag = (ImageView) v.findViewById(R.id.teamimg);
        TextView teamname = (TextView) v.findViewById(R.id.teamname);
        TextView value = (TextView) v.findViewById(R.id.value);

        TopTeamStatisticsModel item = topTeamItem.get(position);
        WebServiceApis ServiceObj = new WebServiceApis(con);
        flagLoader.displayImage(ServiceObj.getRegionFlag(item.getRegionCode()), flag);
        // Rank is position + 1, so the first item shows 1.
        sno.setText(String.valueOf(position + 1));
        if (squadbol) {
            playerPicLoader.displayImage(ServiceObj.getTeamBadge(item.getId()), teamimg);
            playername.setText(item.getName());
            teamname.setText(item.getTournamentName());
            // Team rows format the one generic value: counts go through Math.round, so 2.6 shows
            // as 3 with no decimal part, the three rate categories get a % suffix, and any other
            // category, including the empty default, goes through roundUptoOneDigit.
            switch (sortingString) {
                case "IxvoRo Rating":
                    value.setText(String.valueOf(CommonUtils.roundUptoTwoDigit(item.getValue())));
                    break;
                case "Goals":
                    value.setText(String.valueOf(Math.round(item.getValue())));
                    break;
                case "Red Cards":
                    value.setText(String.valueOf(Math.round(item.getValue())));
                    break;
                case "Yellow Cards":
                    value.setText(String.valueOf(Math.round(item.getValue())));
                    break;


                // The three labels share one branch by falling through.
                case "Aerial Success Rate":
                case "Passing Accuracy Average":
                case "Possession Average":
                    value.setText(String.valueOf(CommonUtils.roundUptoOneDigit(item.getValue())) + "%");
                    break;

                default:
                    value.setText(String.valueOf(CommonUtils.roundUptoOneDigit(item.getValue())));
                    break;
            }

        } else {
            // Player rows read a separate getter per statistic instead of the generic value.
            playerPicLoader.displayImage(ServiceObj.getPlayerPic(item.getId()), teamimg);
            playername.setText(item.getShirtNo() + " " + item.getName());
            teamname.setText(item.getPosition());
            // A category not listed here clears the value text, so a recycled row keeps no old value.
            switch (sortingString) {
                case "IxvoRo Rating":
                    value.setText(String.valueOf(CommonUtils.roundUptoTwoDigit(item.getRating())));
                    break;
                case "Goals":
                    value.setText(String.valueOf(Math.round(item.getGoal())));
                    break;
                case "Appearances":
                    value.setText(String.valueOf(Math.round(item.getApps())));
                    break;
                case "Assists":
                    value.setText(String.valueOf(Math.round(item.getAssist())));
                    break;
                // Per-game statistics print the getter's value as returned, with no rounding,
                // unlike the counts passed through Math.round.
                case "Shots per game":
                    value.setText(String.valueOf(item.getShot()));
                    break;
                case "Tackles per game":
                    value.setText(String.valueOf(item.getTackle()));
                    break;
                case "Key Passes per game":
                    value.setText(String.valueOf(item.getKeyPass()));
                    break;
                case "Passes per game":
                    value.setText(String.valueOf(item.getAveragePass()));
                    break;
                case "Shots Blocked per game":
                    value.setText(String.valueOf(item.getShotBlocked()));
                    break;
                case "Long Balls per game":
                    value.setText(String.valueOf(item.getLongBall()));
                    break;
                case "Crosses per game":
                    value.setText(String.valueOf(item.getCross()));
                    break;
                case "Dribbles per game":
                    value.setText(String.valueOf(item.getDribble()));
                    break;
                case "Red Cards":
                    value.setText(String.valueOf(Math.round(item.getRed())));
                    break;
                // Weight and height get a unit suffix after rounding, so 72.4 becomes "72 Kg".
                case "Weight":
                    value.setText(String.valueOf(Math.round(item.getWeight())) + " " + "Kg");
                    break;
                case "Age":
                    value.setText(String.valueOf(Math.round(item.getAge())));
                    break;
                case "Height":
                    value.setText(String.valueOf(Math.round(item.getHeight())) + " " + "cm");
                    break;
                case "Fouls per game":
                    value.setText(String.valueOf(item.getFoul()));
                    break;
                case "Through Balls per game":
                    value.setText(String.valueOf(item.getThroughBall()));
                    break;
                case "Dispossessed per game":
                    value.setText(String.valueOf(Math.round(item.getDispossessed())));
                    break;
                case "Yellow Cards":
                    value.setText(String.valueOf(Math.round(item.getYellow())));
                    break;
                case "Offsides per game":
                    value.setText(String.valueOf(item.getOffsideWon()));
                    break;
                case "Interceptions per game":
                    value.setText(String.valueOf(item.getInterception()));
                    break;
                case "Turnovers per game":
                    value.setText(String.valueOf(item.getTurnover()));
                    break;
                case "Passing Accuracy":
                    value.setText(String.valueOf(Math.round(item.getPassAccuracy())));
                    break;
                case "Man of the Match":
                    value.setText(String.valueOf(Math.round(item.getMoM())));
                    break;
                default:
                    value.setText("");
                    break;
            }

        }
        return v;

    }
}
