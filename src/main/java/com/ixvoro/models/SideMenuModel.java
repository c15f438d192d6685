/*
 * Supplies the fixed side-menu labels and, by the same position, whether each entry is enabled.
 */
package com.ixvoro.models;

public class SideMenuModel {

	private String[] menuItemsArray = { "Live Scores", "Daily Match Facts",
			"Articles", "", "Top Team Statistics", "Top Player Statistics",
			"Best XI", "", "Competitions", "Search", "About" };

	/**
	 * Eleven flags for the eleven labels; the blank labels at positions 3 and 7 are the disabled
	 * ones.
	 */
	private boolean[] menuItemEnabled = new boolean[] { true, true, true,false, true,
			true, true, false, true, true, true };

	public String[] getMenuItems(){
		return menuItemsArray;
	}
	
	public boolean getMenuItemEnabled(int position){
		return menuItemEnabled[position];
	}
}
