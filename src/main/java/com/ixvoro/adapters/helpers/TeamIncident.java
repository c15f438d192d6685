package com.ixvoro.adapters.helpers;

import com.ixvoro.models.EventsModel;

/**
 * One incident of a team at a minute of the match timeline: an EventsModel read by the timeline.
 */
public class TeamIncident extends EventsModel {

	public void setSubType(int subType) {
		setSubtype(subType);
	}

	public int getSubType() {
		return getSubtype();
	}

	public String getParticipatingPlayerName() {
		return participatingPlayerName;
	}

	public String getPlayerName() {
		return playerName;
	}
}
