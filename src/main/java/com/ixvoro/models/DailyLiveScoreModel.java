/*
 * Pairs a Fragment with a LIVE_SCORE_FILTER; both stay null until their setters are called, and
 * the getters return the stored references.
 */
package com.ixvoro.models;

import android.support.v4.app.Fragment;

import com.ixvoro.utils.CommonUtils;

public class DailyLiveScoreModel {

	Fragment fragment;
	CommonUtils.LIVE_SCORE_FILTER type;

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	public CommonUtils.LIVE_SCORE_FILTER getType() {
		return type;
	}

	public void setType(CommonUtils.LIVE_SCORE_FILTER type) {
		this.type = type;
	}
}
