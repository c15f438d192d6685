package com.ixvoro.adapters.helpers;

/**
 * One incident of a team at a minute of the match timeline.
 */
public class TeamIncident {

	String participatingPlayerName;
	String playerName;
	String score;
	int subType;
	int type;

	public void setParticipatingPlayerName(String participatingPlayerName) {
		this.participatingPlayerName = participatingPlayerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getParticipatingPlayerName() {
		return participatingPlayerName;
	}

	public String getPlayerName() {
		return playerName;
	}

	public int getSubType() {
		return subType;
	}

	public int getType() {
		return type;
	}
}
