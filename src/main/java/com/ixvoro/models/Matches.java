/*
 * Holds one match with both teams' names, ids, scores, red cards and ratings, its status, elapsed
 * text, stage, date and start time. Identity rests on the match id alone: equals and hashCode
 * ignore every other field, so a newer copy of a match with a changed score counts as equal to the
 * older one in list lookups and in hash-based sets and maps.
 */
package com.ixvoro.models;

/**
 * One match of a live-score day or a match history; two are equal when their match ids are.
 */
public class Matches {

	int aggregateWinnerField;
	int awayId;
	String awayName;
	double awayRating;
	int awayRedCards;
	int awayScore;
	String dateId;
	String elapsed;
	boolean hasMom;
	boolean hasPreview;
	int homeId;
	String homeName;
	double homeRating;
	int homeRedCards;
	int homeScore;
	/**
	 * The only field equals and hashCode read; changing it on an object already held in a HashSet
	 * or as a HashMap key leaves the entry filed under its old hash.
	 */
	long matchId;
	int stageId;
	String startTimeUtc;
	int status;

	public void setAggregateWinnerField(int aggregateWinnerField) {
		this.aggregateWinnerField = aggregateWinnerField;
	}

	public void setAwayId(int awayId) {
		this.awayId = awayId;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public void setAwayRating(double awayRating) {
		this.awayRating = awayRating;
	}

	public void setAwayRedCards(int awayRedCards) {
		this.awayRedCards = awayRedCards;
	}

	public void setAwayScore(int awayScore) {
		this.awayScore = awayScore;
	}

	public void setDateId(String dateId) {
		this.dateId = dateId;
	}

	public void setElapsed(String elapsed) {
		this.elapsed = elapsed;
	}

	public void setHasMom(boolean hasMom) {
		this.hasMom = hasMom;
	}

	public void setHasPreview(boolean hasPreview) {
		this.hasPreview = hasPreview;
	}

	public void setHomeId(int homeId) {
		this.homeId = homeId;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public void setHomeRating(double homeRating) {
		this.homeRating = homeRating;
	}

	public void setHomeRedCards(int homeRedCards) {
		this.homeRedCards = homeRedCards;
	}

	public void setHomeScore(int homeScore) {
		this.homeScore = homeScore;
	}

	public void setMatchId(long matchId) {
		this.matchId = matchId;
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

	public int getAggregateWinnerField() {
		return aggregateWinnerField;
	}

	public String getAwayName() {
		return awayName;
	}

	public double getAwayRating() {
		return awayRating;
	}

	public int getAwayRedCards() {
		return awayRedCards;
	}

	public int getAwayScore() {
		return awayScore;
	}

	public String getDateId() {
		return dateId;
	}

	public String getElapsed() {
		return elapsed;
	}

	public String getHomeName() {
		return homeName;
	}

	public double getHomeRating() {
		return homeRating;
	}

	public int getHomeRedCards() {
		return homeRedCards;
	}

	public int getHomeScore() {
		return homeScore;
	}

	public long getMatchId() {
		return matchId;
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

	public boolean isHasMom() {
		return hasMom;
	}

	@Override
	public boolean equals(Object o) {
		// Any instance of Matches or of a subclass with the same matchId is equal; null fails the
		// instanceof test and gives false.
		return o instanceof Matches && ((Matches) o).matchId == matchId;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by XOR of its high and low halves: for matchId 5 the
		// high half is 0, giving 5; for 4294967301 (2^32 + 5) the high half is 1, 4294967301 ^ 1
		// is 4294967300, and its low 32 bits give 4.
		return (int) (matchId ^ (matchId >>> 32));
	}
}
