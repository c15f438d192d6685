/*
 * Flat holder for one row of statistics: a title, home and away values with totals, goal counts,
 * and for each side a player id, name, position, shirt number, age, height and weight. Accessors
 * read and write the fields below directly, with no checks and no derived values, and toString
 * prints every field.
 */
package com.ixvoro.models;

public class TeamStatsModel {

	public int getHomeGoal() {
		return homeGoal;
	}

	public void setHomeGoal(int homeGoal) {
		this.homeGoal = homeGoal;
	}

	public int getAwayGoal() {
		return awayGoal;
	}

	public void setAwayGoal(int awayGoal) {
		this.awayGoal = awayGoal;
	}

	public void setAttemptTypes(boolean isAttemptTypes) {
		this.isAttemptTypes = isAttemptTypes;
	}

	public boolean isAttemptTypes() {
		return isAttemptTypes;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setHomeValue(double homeValue) {
		this.homeValue = homeValue;
	}

	public void setAwayValue(double awayValue) {
		this.awayValue = awayValue;
	}

	public void setTotalValue(int totalValue) {
		this.totalValue = totalValue;
	}

	public String getTitle() {
		return title;
	}

	public double getHomeValue() {
		return homeValue;
	}

	public double getAwayValue() {
		return awayValue;
	}

	public int getTotalValue() {
		return totalValue;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public String getHomeName() {
		return homeName;
	}

	public String getHomePos() {
		return homePos;
	}

	public void setHomePos(String homePos) {
		this.homePos = homePos;
	}

	public String getAwayName() {
		return awayName;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public String getAwayPos() {
		return awayPos;
	}

	public void setAwayPos(String awayPos) {
		this.awayPos = awayPos;
	}

	public int getHomeAge() {
		return homeAge;
	}

	public void setHomeAge(int homeAge) {
		this.homeAge = homeAge;
	}

	public int getHomeHeight() {
		return homeHeight;
	}

	public void setHomeHeight(int homeHeight) {
		this.homeHeight = homeHeight;
	}

	public int getHomeWeight() {
		return homeWeight;
	}

	public void setHomeWeight(int homeWeight) {
		this.homeWeight = homeWeight;
	}

	public int getAwayAge() {
		return awayAge;
	}

	public void setAwayAge(int awayAge) {
		this.awayAge = awayAge;
	}

	public int getAwayHeight() {
		return awayHeight;
	}

	public void setAwayHeight(int awayHeight) {
		this.awayHeight = awayHeight;
	}

	public int getAwayWeight() {
		return awayWeight;
	}

	public void setAwayWeight(int awayWeight) {
		this.awayWeight = awayWeight;
	}

	public int getHomeShirtNumber() {
		return homeShirtNumber;
	}

	public void setHomeShirtNumber(int shirtNumber) {
		this.homeShirtNumber = shirtNumber;
	}

	public int getAwayShirtNumber() {
		return awayShirtNumber;
	}

	public void setAwayShirtNumber(int shirtNumber) {
		this.awayShirtNumber = shirtNumber;
	}

	public long getHomePlayerId() {
		return homePlayerId;
	}

	public void setHomePlayerId(long homePlayerId) {
		this.homePlayerId = homePlayerId;
	}

	public long getAwayPlayerId() {
		return awayPlayerId;
	}

	public void setAwayPlayerId(long awayPlayerId) {
		this.awayPlayerId = awayPlayerId;
	}

	public void setTotalGoal(int totalGoal) {
		this.totalGoal = totalGoal;
	}

	public int getTotalGoal() {
		return totalGoal;
	}

	public void setTotalHomeValue(int totalHomeValue) {
		this.totalHomeValue = totalHomeValue;
	}

	public int getTotalHomeValue() {
		return totalHomeValue;
	}

	public void setTotalAwayValue(int totalAwayValue) {
		this.totalAwayValue = totalAwayValue;
	}

	public int getTotalAwayValue() {
		return totalAwayValue;
	}

	/**
	 * Home and away values are doubles while totalValue is an int, so a total made from summed
	 * doubles must be cast by the caller; e.g. 1.5 plus 2.5 gives 4.0, passed as 4.
	 */
	double homeValue;
	double awayValue;
	/**
	 * Stays false unless setAttemptTypes(true) is called; it is set apart from type.
	 */
	boolean isAttemptTypes = false;
	/**
	 * No constants for this int are defined here; it defaults to 0 until setType is called.
	 */
	int type;
	/**
	 * Player ids are longs that default to 0, so an unset id reads as 0.
	 */
	long homePlayerId;
	long awayPlayerId;
	String title;
	String homeName;
	String homePos;
	String awayName;
	String awayPos;
	/**
	 * Shirt number, age, height and weight are ints defaulting to 0; no unit for height or weight
	 * is recorded here.
	 */
	int homeShirtNumber;
	int awayShirtNumber;
	int totalValue;
	int homeAge;
	int homeHeight;
	int homeWeight;
	int awayAge;
	int awayHeight;
	int awayWeight;
	/**
	 * Stored as given: totalGoal is not computed from homeGoal and awayGoal, nor are
	 * totalHomeValue and totalAwayValue computed from the side values.
	 */
	int homeGoal;
	int awayGoal;
	int totalGoal;
	int totalHomeValue;
	int totalAwayValue;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "TeamStatsModel [homeValue=" + homeValue + ", awayValue="
				+ awayValue + ", isAttemptTypes=" + isAttemptTypes + ", type="
				+ type + ", homePlayerId=" + homePlayerId + ", awayPlayerId="
				+ awayPlayerId + ", title=" + title + ", homeName=" + homeName
				+ ", homePos=" + homePos + ", awayName=" + awayName
				+ ", awayPos=" + awayPos + ", homeShirtNumber="
				+ homeShirtNumber + ", awayShirtNumber=" + awayShirtNumber
				+ ", totalValue=" + totalValue + ", homeAge=" + homeAge
				+ ", homeHeight=" + homeHeight + ", homeWeight=" + homeWeight
				+ ", awayAge=" + awayAge + ", awayHeight=" + awayHeight
				+ ", awayWeight=" + awayWeight + ", homeGoal=" + homeGoal
				+ ", awayGoal=" + awayGoal + ", totalGoal=" + totalGoal
				+ ", totalHomeValue=" + totalHomeValue + ", totalAwayValue="
				+ totalAwayValue + "]";
	}

}
