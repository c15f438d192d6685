package com.ixvoro.models;

/**
 * One incident of a player in the line-ups: its type, subtype and the players in it.
 */
public class EventsModel {

	protected String participatingPlayerName;
	protected String playerName;
	protected String score;
	protected int subtype;
	protected int type;

	public void setParticipatingPlayerName(String participatingPlayerName) {
		this.participatingPlayerName = participatingPlayerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSubtype() {
		return subtype;
	}

	public int getType() {
		return type;
	}
}
