/*
 * Holds one stage heading: name, tournament, region, start time, sort order and popular and
 * detailed flags. Equality and hashing use only the stage id, so two Stages objects for the same
 * stage collapse to one entry in a hash set or map key and match each other in list lookups,
 * whatever their other fields.
 */
package com.ixvoro.models;

/**
 * One stage (competition round) that heads a group of matches; two are equal when their stage ids are.
 */
public class Stages {

	boolean detailed;
	String name;
	boolean popular;
	String regionCode;
	String regionName;
	int sortOrder;
	int stageid;
	String startTimeUtc;
	int tournamentId;
	String tournamentName;

	public void setDetailed(boolean detailed) {
		this.detailed = detailed;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPopular(boolean popular) {
		this.popular = popular;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setStageid(int stageid) {
		this.stageid = stageid;
	}

	public void setStartTimeUtc(String startTimeUtc) {
		this.startTimeUtc = startTimeUtc;
	}

	public void setTournamentId(int tournamentId) {
		this.tournamentId = tournamentId;
	}

	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	public String getName() {
		return name;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public int getStageid() {
		return stageid;
	}

	public String getStartTimeUtc() {
		return startTimeUtc;
	}

	public String getTournamentName() {
		return tournamentName;
	}

	public boolean isDetailed() {
		return detailed;
	}

	@Override
	public boolean equals(Object o) {
		// True for any Stages instance, including a subclass, with the same stageid; null gives
		// false.
		return o instanceof Stages && ((Stages) o).stageid == stageid;
	}

	@Override
	public int hashCode() {
		// The int id itself is the hash, so stageid 12345 hashes to 12345 and equal ids always
		// give equal hashes.
		return stageid;
	}
}
