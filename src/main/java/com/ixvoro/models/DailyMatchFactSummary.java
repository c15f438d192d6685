/*
 * Holds one match's summary values, set field by field and partly read back through getters. Eight
 * fields have setters only: aggregateWinnerField, detailed, elapsed, period, periodResults,
 * regionCode, stageId and status. Only code in this package can read those back. Unset ints and
 * longs read 0 and unset strings read null.
 */
package com.ixvoro.models;

/**
 * The match info and previous meetings shown on a match-facts Summary tab.
 */
public class DailyMatchFactSummary {

	int aggregateWinnerField;
	/**
	 * homeId and awayId are longs, so a never-set id reads 0, the same as a real id of 0.
	 */
	long awayId;
	String awayName;
	boolean detailed;
	String elapsed;
	String factsSummary;
	long homeId;
	String homeName;
	int period;
	String periodResults;
	/**
	 * The three previous-meeting counts are separate ints. Nothing here ties them to a total, and
	 * each reads 0 until set.
	 */
	int previousMeetingAway;
	int previousMeetingDraw;
	int previousMeetingHome;
	String regionCode;
	String regionName;
	long stageId;
	/**
	 * Kept as the string it was set with. No parsing or time-zone conversion happens in this
	 * class.
	 */
	String startTimeUtc;
	int status;
	String tournamentName;

	public void setAggregateWinnerField(int aggregateWinnerField) {
		this.aggregateWinnerField = aggregateWinnerField;
	}

	public void setAwayId(long awayId) {
		this.awayId = awayId;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public void setDetailed(boolean detailed) {
		this.detailed = detailed;
	}

	public void setElapsed(String elapsed) {
		this.elapsed = elapsed;
	}

	public void setFactsSummary(String factsSummary) {
		this.factsSummary = factsSummary;
	}

	public void setHomeId(long homeId) {
		this.homeId = homeId;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public void setPeriodResults(String periodResults) {
		this.periodResults = periodResults;
	}

	public void setPreviousMeetingAway(int previousMeetingAway) {
		this.previousMeetingAway = previousMeetingAway;
	}

	public void setPreviousMeetingDraw(int previousMeetingDraw) {
		this.previousMeetingDraw = previousMeetingDraw;
	}

	public void setPreviousMeetingHome(int previousMeetingHome) {
		this.previousMeetingHome = previousMeetingHome;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setStageId(long stageId) {
		this.stageId = stageId;
	}

	public void setStartTimeUtc(String startTimeUtc) {
		this.startTimeUtc = startTimeUtc;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	public long getAwayId() {
		return awayId;
	}

	public String getAwayName() {
		return awayName;
	}

	public String getFactsSummary() {
		return factsSummary;
	}

	public long getHomeId() {
		return homeId;
	}

	public String getHomeName() {
		return homeName;
	}

	public int getPreviousMeetingAway() {
		return previousMeetingAway;
	}

	public int getPreviousMeetingDraw() {
		return previousMeetingDraw;
	}

	public int getPreviousMeetingHome() {
		return previousMeetingHome;
	}

	public String getRegionName() {
		return regionName;
	}

	public String getStartTimeUtc() {
		return startTimeUtc;
	}

	public String getTournamentName() {
		return tournamentName;
	}
}
