/*
 * Holds one ranked player, filled once through the constructor and read through getters; with no
 * setters, its fields change only from code in the same package.
 */
package com.ixvoro.models;

/**
 * One ranked player of the top player statistics.
 */
public class TopPlayerStatisticsModel {

	int age;
	int teamid;
	String teamname;
	String position;
	int id;
	String regioncode;
	String name;
	int apps;
	/**
	 * A boxed Double that may be null; getValue returns it as is, and unboxing a null to double
	 * throws NullPointerException.
	 */
	Double value;

	public TopPlayerStatisticsModel(int age, int teamid, String teamname, String position, int id, String regioncode, String name, int apps, Double value) {
		this.age = age;
		this.teamid = teamid;
		this.teamname = teamname;
		this.position = position;
		this.id = id;
		this.regioncode = regioncode;
		this.name = name;
		this.apps = apps;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getTeamid() {
		return teamid;
	}

	public String getTeamname() {
		return teamname;
	}

	public Double getValue() {
		return value;
	}
}
