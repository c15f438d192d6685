/*
 * Supplies fixed label lists for player, team and squad statistics, plus key strings looked up by
 * position. statistics and type are aligned entry for entry, as are teamstatistics and teamType,
 * so a position taken from a label list maps straight to its key.
 */
package com.ixvoro.models;

public class TopPlayerHeaderModel {

	String[] statistics = { "IxvoRo Rating", "Goals", "Assists",
			"Man of the Match", "Appearances", "Shots per game",
			"Tackles per game", "Dribbles per game",
			"Passing Accuracy Average", "Aerials won per game",
			"Interceptions per game", "Clearances per game",
			"Turnovers per game", "Offsides per game", "Dispossessed",
			"Key Passes per game", "Passes per game", "Crosses per game",
			"Long Balls per game", "Through Balls", "Shots Blocked per game",
			"Yellow Cards", "Red Cards", "Fouls per game" };
	/**
	 * Sixteen labels matching teamType; e.g. position 1 is Possession Average, and
	 * getTopTeamFilter(1) returns possession.
	 */
	String[] teamstatistics = { "IxvoRo Rating", "Possession Average",
			"Passing Accuracy Average", "Aerial Success Rate",
			"Shots per game", "Goals", "Shots on Target per game",
			"Shots Conceded per game", "Tackles per game",
			"Interceptions per game", "Dribbles per game",
			"Offsides per game", "Yellow Cards", "Red Cards", "Fouls per game",
			"Was Fouled per game" };

	/**
	 * The twenty-five squad labels and the seven detailed ones have no key array here; e.g. squad
	 * position 3 is Age, but type[3] is manofthematch.
	 */
	String[] teamsSquadStatistics = { "IxvoRo Rating", "Goals", "Appearances", "Age",
				"Height", "Weight", "Assists", "Yellow Cards", "Red Cards", "Shots per game", "Shots Blocked per game", "Key Passes per game", "Long Balls per game",
				"Through Balls per game", "Passing Accuracy", "Passes per game", "Man of the Match", "Tackles per game", "Interceptions per game", "Fouls per game", "Offsides per game", "Dribbles per game",
				"Dispossessed per game", "Turnovers per game", "Crosses per game" };
	
	String[] teamsSquadDetailed = { "Goals", "Appearances", "Age",
			"Height", "Weight", "Yellow Cards", "Red Cards" };

	/**
	 * Twenty-four keys matching statistics; e.g. position 5 pairs Shots per game with totalshots.
	 */
	String[] type = { "rating", "goals", "assists", "manofthematch", "apps",
			"totalshots", "totaltackle", "dribbles", "passsuccess",
			"aerialwon", "interceptions", "totalclearances", "turnovers",
			"offsides", "dispossessed", "keypasses", "totalpasses",
			"accuratecrosses", "accuratelongballs", "accuratethroughballs",
			"shotsblocked", "yellow", "red", "fouls" };

	String[] teamType = { "rating", "possession", "passsuccess", "aerialwon",
			"totalshots", "goals", "shotsontarget", "shotsconceded",
			"totaltackle", "interceptions", "dribbles", "offsides",
			"yellow", "red", "fouls", "wasfouled" };

	/**
	 * Each getter returns the array field itself, so a caller that writes into it changes what
	 * later calls return.
	 */
	public String[] getStatistics() {
		return statistics;
	}

	public String[] getTeamStatistics() {
		return teamstatistics;
	}
	
	public String[] getSquadTeamStatistics() {
		return teamsSquadStatistics;
	}

	public String[] getTeamsSquadDetailed() {
		return teamsSquadDetailed;
	}

	/**
	 * A position outside 0 to 23 throws ArrayIndexOutOfBoundsException.
	 */
	public String getPlayerModelType(int position) {
		return type[position];
	}

	/**
	 * Valid positions are 0 to 15; anything else throws ArrayIndexOutOfBoundsException.
	 */
	public String getTopTeamFilter(int position) {
		return teamType[position];
	}

}
