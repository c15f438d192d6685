/*
 * Holds the fixed About labels and an enabled flag for each, both looked up by the same position.
 */
package com.ixvoro.models;

public class AboutModel {

	String about[] = { "", "About IxvoRo", "IxvoRo Ratings",
			"Glossary", "Visit IxvoRo.com", "", "Contact Us" };

	/**
	 * Aligned with about: seven entries each, and the blank labels at 0 and 5 are the disabled
	 * ones.
	 */
	boolean itemEnabled[] = new boolean[] { false, true, true, true,
			true, false, true };

	public boolean isEnabled(int position) {
		return itemEnabled[position];
	}

	public int getCount() {
		return about.length;
	}

	public String[] getAboutItems() {
		return about;
	}
}
