/*
 * Holds one lineup entry: a name, a region code, three boolean flags and an attached EventsModel.
 */
package com.ixvoro.models;

public class LineupsModel {

	String regionCode,name;
	/**
	 * All three default to false and are set separately; nothing here stops an entry from being
	 * flagged both subbed in and subbed out.
	 */
	boolean isFirstEleven, isSubbedIn, isSubbedOut;
	/**
	 * Null until setEvent is called; getEvent returns that same reference.
	 */
	EventsModel event;

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isFirstEleven() {
		return isFirstEleven;
	}

	public void setFirstEleven(boolean isFirstEleven) {
		this.isFirstEleven = isFirstEleven;
	}

	public boolean isSubbedIn() {
		return isSubbedIn;
	}

	public void setSubbedIn(boolean isSubbedIn) {
		this.isSubbedIn = isSubbedIn;
	}

	public boolean isSubbedOut() {
		return isSubbedOut;
	}

	public void setSubbedOut(boolean isSubbedOut) {
		this.isSubbedOut = isSubbedOut;
	}

	public void setEvent(EventsModel event) {
		this.event = event;
	}

	public EventsModel getEvent() {
		return event;
	}
}
