/*
 * Holds one timeline entry: a minute, an incident and an away incident, a STAT_TYPE and an int
 * color.
 */
package com.ixvoro.models;

import com.ixvoro.adapters.helpers.TeamIncident;
import com.ixvoro.utils.CommonUtils;

public class TimeLineDataModel {

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setIncident(TeamIncident incident) {
		this.incident = incident;
	}

	public TeamIncident getIncident() {
		return incident;
	}

	public void setType(CommonUtils.STAT_TYPE type) {
		this.type = type;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public CommonUtils.STAT_TYPE getType() {
		return type;
	}

	public int getColor() {
		return color;

	}


	public TeamIncident getAwayIncident() {
		return awayIncident;
	}

	public void setAwayIncident(TeamIncident awayIncident) {
		this.awayIncident = awayIncident;
	}


	/**
	 * minutes and color start at 0, so an entry whose setters were never called reads as minute 0
	 * with color 0, while the incident fields and type stay null.
	 */
	int minutes = 0;
	TeamIncident incident;
	TeamIncident awayIncident;
	CommonUtils.STAT_TYPE type;
	int color;

}
