/*
 * Holds one table row as its builder sets it: a team id and name, home and away names, a zone name
 * with its group id, and a set of short-named values. Every value except the team id and the zone
 * group id is a String, stored and returned as given, so the class does no number parsing,
 * formatting or arithmetic.
 */
package com.ixvoro.models;

/**
 * One row of a standings, form or streaks table.
 */
public class MatchFactStandingsModel {

	String awayName;
	/**
	 * The short-named fields are plain text; a caller that sorts or sums them must parse them
	 * itself, and any that were never set return null.
	 */
	String cs;
	String d;
	String dl;
	String fs;
	String ga;
	String gd;
	String gf;
	String homeName;
	String l;
	String p;
	String pts;
	String r;
	/**
	 * Defaults to 0 when setStandingsZoneGroupId is not called, so 0 can't be told from an unset
	 * group here.
	 */
	int standingsZoneGroupId;
	String standingsZoneName;
	/**
	 * A long, unlike the String values around it; getTeamId returns 0 until setTeamId runs.
	 */
	long teamId;
	String teamName;
	String w;
	String wd;

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public void setCs(String cs) {
		this.cs = cs;
	}

	public void setD(String d) {
		this.d = d;
	}

	public void setDl(String dl) {
		this.dl = dl;
	}

	public void setFs(String fs) {
		this.fs = fs;
	}

	public void setGa(String ga) {
		this.ga = ga;
	}

	public void setGd(String gd) {
		this.gd = gd;
	}

	public void setGf(String gf) {
		this.gf = gf;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public void setL(String l) {
		this.l = l;
	}

	public void setP(String p) {
		this.p = p;
	}

	public void setPts(String pts) {
		this.pts = pts;
	}

	public void setR(String r) {
		this.r = r;
	}

	public void setStandingsZoneGroupId(int standingsZoneGroupId) {
		this.standingsZoneGroupId = standingsZoneGroupId;
	}

	public void setStandingsZoneName(String standingsZoneName) {
		this.standingsZoneName = standingsZoneName;
	}

	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public void setW(String w) {
		this.w = w;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

	public String getAwayName() {
		return awayName;
	}

	public String getCs() {
		return cs;
	}

	public String getD() {
		return d;
	}

	public String getDl() {
		return dl;
	}

	public String getFs() {
		return fs;
	}

	public String getGa() {
		return ga;
	}

	public String getGd() {
		return gd;
	}

	public String getGf() {
		return gf;
	}

	public String getHomeName() {
		return homeName;
	}

	public String getL() {
		return l;
	}

	public String getP() {
		return p;
	}

	public String getPts() {
		return pts;
	}

	public String getR() {
		return r;
	}

	public int getStandingsZoneGroupId() {
		return standingsZoneGroupId;
	}

	public String getStandingsZoneName() {
		return standingsZoneName;
	}

	public long getTeamId() {
		return teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getW() {
		return w;
	}

	public String getWd() {
		return wd;
	}
}
