/*
 * Orders team statistics models from highest to lowest on one statistic, chosen by the exact label
 * string given at construction. Each label maps to a single getter, and the two values are
 * compared with greater-than and less-than rather than by subtraction. An unrecognised label makes
 * every pair compare equal, so a stable sort such as List.sort leaves the list in its input order.
 */
package com.ixvoro.utils;

import com.ixvoro.models.TopTeamStatisticsModel;

import java.util.Comparator;

public class TopTeamStatisticsComparator implements Comparator<TopTeamStatisticsModel> {

    /**
     * Set once in the constructor and read on every compare call; a null label makes the String
     * switch throw NullPointerException.
     */
    String sortingString;

    public TopTeamStatisticsComparator(String sortingString) {
        this.sortingString = sortingString;
    }

    // Sorts in descending order of the chosen statistic
    @Override
    public int compare(TopTeamStatisticsModel obj1, TopTeamStatisticsModel obj2) {
        // Matching uses String.equals, so labels are case- and space-sensitive: "goals" or "Goals
        // " fall through to the default branch.
        switch (sortingString) {
            case "Goals":
                // Returning -1 when obj1 is larger puts it first: goals of 12 versus 8 gives -1, 8
                // versus 12 gives 1, and 10 versus 10 gives 0, keeping the original relative
                // order.
                return ((obj1.getGoal() > obj2.getGoal()) ? -1 : (obj1.getGoal() < obj2.getGoal()) ? 1 : 0);
            case "Shots per game":
                return ((obj1.getShot() > obj2.getShot()) ? -1 : (obj1.getShot() < obj2.getShot()) ? 1 : 0);
            case "Assists":
                return ((obj1.getAssist() > obj2.getAssist()) ? -1 : (obj1.getAssist() < obj2.getAssist()) ? 1 : 0);
            case "Man of the Match":
                return ((obj1.getMoM() > obj2.getMoM()) ? -1 : (obj1.getMoM() < obj2.getMoM()) ? 1 : 0);
            case "IxvoRo Rating":
                return ((obj1.getRating() > obj2.getRating()) ? -1 : (obj1.getRating() < obj2.getRating()) ? 1 : 0);
            case "Passing Accuracy":
                return ((obj1.getPassAccuracy() > obj2.getPassAccuracy()) ? -1 : (obj1.getPassAccuracy() < obj2.getPassAccuracy()) ? 1 : 0);
            case "Passes per game":
                return ((obj1.getAveragePass() > obj2.getAveragePass()) ? -1 : (obj1.getAveragePass() < obj2.getAveragePass()) ? 1 : 0);
            case "Key Passes per game":
                return ((obj1.getKeyPass() > obj2.getKeyPass()) ? -1 : (obj1.getKeyPass() < obj2.getKeyPass()) ? 1 : 0);
            case "Crosses per game":
                return ((obj1.getCross() > obj2.getCross()) ? -1 : (obj1.getCross() < obj2.getCross()) ? 1 : 0);
            case "Long Balls per game":
                return ((obj1.getLongBall() > obj2.getLongBall()) ? -1 : (obj1.getLongBall() < obj2.getLongBall()) ? 1 : 0);
            case "Through Balls per game":
                return ((obj1.getThroughBall() > obj2.getThroughBall()) ? -1 : (obj1.getThroughBall() < obj2.getThroughBall()) ? 1 : 0);
            case "Tackles per game":
                return ((obj1.getTackle() > obj2.getTackle()) ? -1 : (obj1.getTackle() < obj2.getTackle()) ? 1 : 0);
            case "Interceptions per game":
                return ((obj1.getInterception() > obj2.getInterception()) ? -1 : (obj1.getInterception() < obj2.getInterception()) ? 1 : 0);
            case "Shots Blocked per game":
                return ((obj1.getShotBlocked() > obj2.getShotBlocked()) ? -1 : (obj1.getShotBlocked() < obj2.getShotBlocked()) ? 1 : 0);
            case "Offsides per game":
                return ((obj1.getOffsideWon() > obj2.getOffsideWon()) ? -1 : (obj1.getOffsideWon() < obj2.getOffsideWon()) ? 1 : 0);
            case "Fouls per game":
                return ((obj1.getFoul() > obj2.getFoul()) ? -1 : (obj1.getFoul() < obj2.getFoul()) ? 1 : 0);
            case "Dispossessed per game":
                return ((obj1.getDispossessed() > obj2.getDispossessed()) ? -1 : (obj1.getDispossessed() < obj2.getDispossessed()) ? 1 : 0);
            case "Turnovers per game":
                return ((obj1.getTurnover() > obj2.getTurnover()) ? -1 : (obj1.getTurnover() < obj2.getTurnover()) ? 1 : 0);
            case "Dribbles per game":
                return ((obj1.getDribble() > obj2.getDribble()) ? -1 : (obj1.getDribble() < obj2.getDribble()) ? 1 : 0);
            case "Appearances":
                // Counts such as appearances and cards follow the same descending rule, so the
                // team with the most yellow or red cards is listed first.
                return ((obj1.getApps() > obj2.getApps()) ? -1 : (obj1.getApps() < obj2.getApps()) ? 1 : 0);
            case "Yellow Cards":
                return ((obj1.getYellow() > obj2.getYellow()) ? -1 : (obj1.getYellow() < obj2.getYellow()) ? 1 : 0);
            case "Red Cards":
                return ((obj1.getRed() > obj2.getRed()) ? -1 : (obj1.getRed() < obj2.getRed()) ? 1 : 0);
            // Physical measures also sort descending: the tallest, heaviest or oldest average
            // comes first, with no ascending option in this comparator.
            case "Height":
                return ((obj1.getHeight() > obj2.getHeight()) ? -1 : (obj1.getHeight() < obj2.getHeight()) ? 1 : 0);
            case "Weight":
                return ((obj1.getWeight() > obj2.getWeight()) ? -1 : (obj1.getWeight() < obj2.getWeight()) ? 1 : 0);
            case "Age":
                return ((obj1.getAge() > obj2.getAge()) ? -1 : (obj1.getAge() < obj2.getAge()) ? 1 : 0);
            // Returning 0 for every pair keeps the comparator consistent, and sorting with it
            // changes nothing.
            default:
                return 0;
        }


    }

}
