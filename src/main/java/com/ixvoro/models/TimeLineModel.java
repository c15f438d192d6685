/*
 * Groups the home and away TeamIncident lists recorded at one minute.
 */
package com.ixvoro.models;

import com.ixvoro.adapters.helpers.TeamIncident;

import java.util.ArrayList;

public class TimeLineModel {

	int minutes;
	ArrayList<TeamIncident> homeIncident;
	ArrayList<TeamIncident> awayIncident;

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public int getMinutes() {
		return minutes;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getHomeIncident; the away list behaves the same way.
	 */
	public void setHomeIncident(ArrayList<TeamIncident> homeIncident) {
		this.homeIncident = homeIncident;
	}

	public ArrayList<TeamIncident> getHomeIncident() {
		return homeIncident;
	}

	public void setAwayIncident(ArrayList<TeamIncident> awayIncident) {
		this.awayIncident = awayIncident;
	}

	public ArrayList<TeamIncident> getAwayIncident() {
		return awayIncident;
	}

}
