package com.ixvoro.models;

/**
 * One strength, weakness or style of a team in match facts.
 */
public class DailyMatchFactCharacteristicsModel {

	String characteristics;
	boolean isOffensive;
	int level;
	String name;

	public void setCharacteristics(String characteristics) {
		this.characteristics = characteristics;
	}

	public void setIsOffensive(boolean isOffensive) {
		this.isOffensive = isOffensive;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCharacteristics() {
		return characteristics;
	}

	public boolean getIsOffensive() {
		return isOffensive;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}
}
