package com.ixvoro.models;

import android.support.v4.app.Fragment;

/**
 * One tab of a pager: its title and the fragment it shows.
 */
public class MatchDetailModel {

	String title;
	Fragment fragment;

	public MatchDetailModel(String title, Fragment fragment) {
		this.title = title;
		this.fragment = fragment;
	}

	public String getTitle() {
		return title;
	}

	public Fragment getFragment() {
		return fragment;
	}
}
