/*
 * Holds a player's profile: ids, region code and name, name, birth date, age, position, height,
 * weight and current team. Each setter stores its value as given and nothing derives one field
 * from another, so age is not computed from dateOfBirth and the two can disagree when set from
 * different sources.
 */
package com.ixvoro.models;

/**
 * The profile of a player on his Summary tab.
 */
public class PlayerSummaryModel {

	/**
	 * The player and team ids are long, while currentTeamId is an int, so a value passed to
	 * setCurrentTeamId must already fit in an int.
	 */
	long playerid;
	long teamid;
	String regionCode;
	String regionName;
	String name;
	String dateOfBirth;
	int age;
	String position;
	/**
	 * Height and weight are whole numbers in whatever unit the caller supplies; 0 means either not
	 * set or set to 0.
	 */
	int height;
	int weight;
	int currentTeamId;
	String currentTeamName;
	String currentTeamRegionCode;

	public void setPlayerid(long playerid) {
		this.playerid = playerid;
	}

	public void setTeamid(long teamid) {
		this.teamid = teamid;
	}

	public int getAge() {
		return age;
	}

	public int getCurrentTeamId() {
		return currentTeamId;
	}

	public String getCurrentTeamName() {
		return currentTeamName;
	}

	public int getHeight() {
		return height;
	}

	public String getName() {
		return name;
	}

	public long getPlayerid() {
		return playerid;
	}

	public String getPosition() {
		return position;
	}

	public String getRegionName() {
		return regionName;
	}

	public int getWeight() {
		return weight;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setCurrentTeamId(int currentTeamId) {
		this.currentTeamId = currentTeamId;
	}

	public void setCurrentTeamName(String currentTeamName) {
		this.currentTeamName = currentTeamName;
	}

	public void setCurrentTeamRegionCode(String currentTeamRegionCode) {
		this.currentTeamRegionCode = currentTeamRegionCode;
	}
}
