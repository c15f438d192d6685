/*
 * Holds a header name and three values for each side, home and away, named left, bottom and
 * center.
 */
package com.ixvoro.models;

public class MatchStatsModel {

	/**
	 * Doubles default to 0.0 until set; nothing here computes one value from another or checks
	 * that they add up to a whole.
	 */
	double homeLeft;
	double homeBottom;
	double homeCenter;

	public void setHomeLeft(double homeLeft) {
		this.homeLeft = homeLeft;
	}

	public void setHomeBottom(double homeBottom) {
		this.homeBottom = homeBottom;
	}

	public void setHomeCenter(double homeCenter) {
		this.homeCenter = homeCenter;
	}

	public void setAwayLeft(double awayLeft) {
		this.awayLeft = awayLeft;
	}

	public void setAwayBottom(double awayBottom) {
		this.awayBottom = awayBottom;
	}

	public void setAwayCenter(double awayCenter) {
		this.awayCenter = awayCenter;
	}

	public double getHomeLeft() {
		return homeLeft;
	}

	public double getHomeBottom() {
		return homeBottom;
	}

	public double getHomeCenter() {
		return homeCenter;
	}

	public double getAwayLeft() {
		return awayLeft;
	}

	public double getAwayBottom() {
		return awayBottom;
	}

	public double getAwayCenter() {
		return awayCenter;
	}

	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}

	public String getHeaderName() {
		return headerName;
	}

	double awayLeft;
	double awayBottom;
	double awayCenter;
	/**
	 * Null until setHeaderName is called.
	 */
	String headerName;
}
