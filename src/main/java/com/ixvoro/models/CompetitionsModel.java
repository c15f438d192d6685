/*
 * Holds one competition entry's fields, filled by setters that do no checks. Reference fields stay
 * null and numbers 0 until set. Some stored fields, such as key, detailed, tournamentId and
 * wsStatisticsUrl, have setters but no getter here, so only code in this package can read them
 * back.
 */
package com.ixvoro.models;

import com.ixvoro.utils.CommonUtils.COMPETITION_TYPE;

/**
 * One competition, stage or region row of the competitions lists and favourites.
 */
public class CompetitionsModel {

	/**
	 * The kind of entry, from CommonUtils.COMPETITION_TYPE. It stays null until setCompetitionType
	 * is called.
	 */
	COMPETITION_TYPE competitionType;
	boolean detailed;
	String key;
	String name;
	boolean notificationEnabled;
	/**
	 * Kept as a long and returned unchanged. Any ordering by it is done by the code that reads it.
	 */
	long popularSortOrder;
	String regionCode;
	String regionName;
	/**
	 * stageId is a long, so ids beyond the int range fit. An unset id reads 0, which cannot be
	 * told apart from a real id of 0.
	 */
	long stageId;
	long tournamentId;
	String tournamentName;
	String wsStatisticsUrl;

	public void setCompetitionType(COMPETITION_TYPE competitionType) {
		this.competitionType = competitionType;
	}

	public void setDetailed(boolean detailed) {
		this.detailed = detailed;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNotificationEnabled(boolean notificationEnabled) {
		this.notificationEnabled = notificationEnabled;
	}

	public void setPopularSortOrder(long popularSortOrder) {
		this.popularSortOrder = popularSortOrder;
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

	public void setTournamentId(long tournamentId) {
		this.tournamentId = tournamentId;
	}

	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	public void setWsStatisticsUrl(String wsStatisticsUrl) {
		this.wsStatisticsUrl = wsStatisticsUrl;
	}

	public COMPETITION_TYPE getCompetitionType() {
		return competitionType;
	}

	public String getName() {
		return name;
	}

	public long getPopularSortOrder() {
		return popularSortOrder;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public long getStageId() {
		return stageId;
	}

	public String getTournamentName() {
		return tournamentName;
	}

	public boolean isNotificationEnabled() {
		return notificationEnabled;
	}
}
