/*
 * Holds one match row for a team's fixtures or a player's recent matches: teams, scores, status,
 * start time, tournament and region, plus the player's part in it such as goals, assists, cards,
 * minutes, substitutions and rating. Values are stored as set, and nothing here checks that they
 * agree, for example that minutesPlayed fits the substitution minutes.
 */
package com.ixvoro.models;

/**
 * One fixture of a team or one latest match of a player.
 */
public class PlayerlatestMatchesModel {

	int aggregateWinnerField;
	int assist;
	int awayId;
	String awayName;
	int awayRedCards;
	/**
	 * Scores are Strings here, unlike the int scores of Matches, so a score can be empty or null
	 * rather than 0, and a caller must parse them before comparing or adding.
	 */
	String awayScore;
	String elapsed;
	boolean firstEleven;
	int goal;
	/**
	 * Whether a rating exists is held in this flag apart from rating, because rating reads 0.0
	 * both when unset and when set to 0.
	 */
	boolean hasRating;
	int homeId;
	String homeName;
	int homeRedCards;
	String homeScore;
	/**
	 * An int, while Matches keeps matchId as a long, so setId can't take a value above 2147483647.
	 */
	int id;
	boolean manOfTheMatch;
	/**
	 * Minute and count fields are ints defaulting to 0, so a 0 from redCardMinute or
	 * subbedInMinute can't be told from a value that was never set.
	 */
	int minutesPlayed;
	boolean nationalTeam;
	int playerTeamId;
	int redCardMinute;
	String regionCode;
	String startTimeUtc;
	int status;
	int subbedInMinute;
	int subbedOutMinute;
	String tournamentName;
	int yellowCard;
	/**
	 * Set through setRating, which sits after the getters; getRating returns 0.0 until it is
	 * called.
	 */
	double rating;

	public void setAggregateWinnerField(int aggregateWinnerField) {
		this.aggregateWinnerField = aggregateWinnerField;
	}

	public void setAssist(int assist) {
		this.assist = assist;
	}

	public void setAwayId(int awayId) {
		this.awayId = awayId;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public void setAwayRedCards(int awayRedCards) {
		this.awayRedCards = awayRedCards;
	}

	public void setAwayScore(String awayScore) {
		this.awayScore = awayScore;
	}

	public void setElapsed(String elapsed) {
		this.elapsed = elapsed;
	}

	public void setFirstEleven(boolean firstEleven) {
		this.firstEleven = firstEleven;
	}

	public void setGoal(int goal) {
		this.goal = goal;
	}

	public void setHasRating(boolean hasRating) {
		this.hasRating = hasRating;
	}

	public void setHomeId(int homeId) {
		this.homeId = homeId;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public void setHomeRedCards(int homeRedCards) {
		this.homeRedCards = homeRedCards;
	}

	public void setHomeScore(String homeScore) {
		this.homeScore = homeScore;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setManOfTheMatch(boolean manOfTheMatch) {
		this.manOfTheMatch = manOfTheMatch;
	}

	public void setMinutesPlayed(int minutesPlayed) {
		this.minutesPlayed = minutesPlayed;
	}

	public void setNationalTeam(boolean nationalTeam) {
		this.nationalTeam = nationalTeam;
	}

	public void setPlayerTeamId(int playerTeamId) {
		this.playerTeamId = playerTeamId;
	}

	public void setRedCardMinute(int redCardMinute) {
		this.redCardMinute = redCardMinute;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setStartTimeUtc(String startTimeUtc) {
		this.startTimeUtc = startTimeUtc;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubbedInMinute(int subbedInMinute) {
		this.subbedInMinute = subbedInMinute;
	}

	public void setSubbedOutMinute(int subbedOutMinute) {
		this.subbedOutMinute = subbedOutMinute;
	}

	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	public void setYellowCard(int yellowCard) {
		this.yellowCard = yellowCard;
	}

	public int getAggregateWinnerField() {
		return aggregateWinnerField;
	}

	public int getAssist() {
		return assist;
	}

	public String getAwayName() {
		return awayName;
	}

	public int getAwayRedCards() {
		return awayRedCards;
	}

	public String getAwayScore() {
		return awayScore;
	}

	public String getElapsed() {
		return elapsed;
	}

	public int getGoal() {
		return goal;
	}

	public String getHomeName() {
		return homeName;
	}

	public int getHomeRedCards() {
		return homeRedCards;
	}

	public String getHomeScore() {
		return homeScore;
	}

	public int getId() {
		return id;
	}

	public int getMinutesPlayed() {
		return minutesPlayed;
	}

	public double getRating() {
		return rating;
	}

	public int getRedCardMinute() {
		return redCardMinute;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getStartTimeUtc() {
		return startTimeUtc;
	}

	public int getStatus() {
		return status;
	}

	public String getTournamentName() {
		return tournamentName;
	}

	public int getYellowCard() {
		return yellowCard;
	}

	public boolean isManOfTheMatch() {
		return manOfTheMatch;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}
}
