/*
 * Plain data holder for one match summary: team names, ids and scores, status and period,
 * tournament, stage and region details, start and elapsed time, and a momName with its momRating.
 * Every method is a direct accessor over the package-private fields declared at the bottom, with
 * no checks and no values derived from other fields.
 */
package com.ixvoro.models;

public class MatchDetailSummaryModel {
	public void setAggregateWinnerField(int aggregateWinnerField) {
		this.aggregateWinnerField = aggregateWinnerField;
	}

	public void setAwayId(int awayId) {
		this.awayId = awayId;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public void setAwayScore(int awayScore) {
		this.awayScore = awayScore;
	}

	public void setDetailed(boolean isDetailed) {
		this.isDetailed = isDetailed;
	}

	public void setElapsed(String elapsed) {
		this.elapsed = elapsed;
	}

	public void setHomeId(int homeId) {
		this.homeId = homeId;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public void setHomeScore(int homeScore) {
		this.homeScore = homeScore;
	}

	public void setMomName(String momName) {
		this.momName = momName;
	}

	public void setMomRating(float momRating) {
		this.momRating = momRating;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public void setPeriodResults(String periodResults) {
		this.periodResults = periodResults;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setStageId(int stageId) {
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

	public int getAggregateWinnerField() {
		return aggregateWinnerField;
	}

	public int getAwayId() {
		return awayId;
	}

	public String getAwayName() {
		return awayName;
	}

	public int getAwayScore() {
		return awayScore;
	}

	public String getElapsed() {
		return elapsed;
	}

	public int getHomeId() {
		return homeId;
	}

	public String getHomeName() {
		return homeName;
	}

	public int getHomeScore() {
		return homeScore;
	}

	public String getMomName() {
		return momName;
	}

	public float getMomRating() {
		return momRating;
	}

	public int getPeriod() {
		return period;
	}

	public String getPeriodResults() {
		return periodResults;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public int getStageId() {
		return stageId;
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

	/**
	 * Numeric fields default to 0 when never set, so an unset score, id, status or period reads
	 * the same as a real 0.
	 */
	int status;
	int homeScore;
	int awayScore;
	int aggregateWinnerField;
	String momName;
	/**
	 * Stored as a float, unlike the int score fields, so a fractional rating keeps its decimals.
	 */
	float momRating;
	String homeName;
	String awayName;
	boolean isDetailed;
	String tournamentName;
	int stageId;
	String regionName;
	String regionCode;
	/**
	 * Both times are kept as raw strings; no parsing or time-zone conversion happens here, so
	 * checking their format falls to whoever sets or reads them.
	 */
	String startTimeUtc, elapsed;
	int homeId;
	int awayId;
	int period;
	/**
	 * Also a single plain string, not split by period; null until setPeriodResults is called.
	 */
	String periodResults;

}
