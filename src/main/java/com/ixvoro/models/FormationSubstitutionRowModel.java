/*
 * Holds one substitute row: the player's id, a JSON object for the player, the raw JSON text, his
 * place, title, rating and whether he came on. Values are stored exactly as set and returned
 * unchanged.
 */
package com.ixvoro.models;

import org.json.JSONObject;

/**
 * One substitute row under a formation: the player, his place and rating.
 */
public class FormationSubstitutionRowModel {

	String itemPlace;
	String jsonData;
	JSONObject player;
	long playerId;
	double rating;
	boolean substitutedIn;
	String title;

	public void setItemPlace(String itemPlace) {
		this.itemPlace = itemPlace;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Keeps the caller's object by reference, so later changes to that object show through
	 * getPlayer.
	 */
	public void setPlayer(JSONObject player) {
		this.player = player;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public void setSubstitutedIn(boolean substitutedIn) {
		this.substitutedIn = substitutedIn;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getItemPlace() {
		return itemPlace;
	}

	public String getJsonData() {
		return jsonData;
	}

	public JSONObject getPlayer() {
		return player;
	}

	public long getPlayerId() {
		return playerId;
	}

	public double getRating() {
		return rating;
	}

	public String getTitle() {
		return title;
	}
}
