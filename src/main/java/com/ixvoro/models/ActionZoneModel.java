/*
 * Plain holder for a home, center and away value plus a total, set and read through accessors.
 */
package com.ixvoro.models;

public class ActionZoneModel {
	double homeValue;
	double centerValue;
	double awayValue;
	/**
	 * Changes only through setTotal; nothing here sums the three values, so a caller must keep it
	 * consistent with them.
	 */
	double total;

	public void setHomeValue(double homeValue) {
		this.homeValue = homeValue;
	}

	public void setCenterValue(double centerValue) {
		this.centerValue = centerValue;
	}

	public void setAwayValue(double awayValue) {
		this.awayValue = awayValue;
	}

	public double getHomeValue() {
		return homeValue;
	}

	public double getCenterValue() {
		return centerValue;
	}

	public double getAwayValue() {
		return awayValue;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

}
