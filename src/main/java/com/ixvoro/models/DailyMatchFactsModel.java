/*
 * Carries one match of the daily facts list: both teams' ids and names, the match id, a region
 * code, the fact sentence, the start time and the tournament name. Callers fill it through the
 * setters and read it back through the getters; nothing is checked or derived, so an unset String
 * stays null and an unset id stays 0.
 */
package com.ixvoro.models;

/**
 * One match of the daily match-facts list with its fact sentence.
 */
public class DailyMatchFactsModel {

	long awayId;
	String awayName;
	long homeId;
	String homeName;
	long matchId;
	String regionCode;
	String sentence;
	String startTimeUtc;
	String tournamentName;

	public void setAwayId(long awayId) {
		this.awayId = awayId;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public void setHomeId(long homeId) {
		this.homeId = homeId;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public void setMatchId(long matchId) {
		this.matchId = matchId;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setSentence(String sentence) {
		this.sentence = sentence;
	}

	/**
	 * The start time is kept as the text given; no parsing or time-zone conversion happens here.
	 */
	public void setStartTimeUtc(String startTimeUtc) {
		this.startTimeUtc = startTimeUtc;
	}

	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	public String getAwayName() {
		return awayName;
	}

	public String getHomeName() {
		return homeName;
	}

	public long getMatchId() {
		return matchId;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getSentence() {
		return sentence;
	}

	public String getStartTimeUtc() {
		return startTimeUtc;
	}
}
