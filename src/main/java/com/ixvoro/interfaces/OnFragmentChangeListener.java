/*
 * Callback with two ways to hand over a next Fragment together with a string tag.
 */
package com.ixvoro.interfaces;

import android.support.v4.app.Fragment;

public interface OnFragmentChangeListener {

	void addFragment(Fragment nextFragment, String tag);

	void onFragmentChange(Fragment nextFragment, String tag);
}
