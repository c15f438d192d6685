/*
 * Contract for list rows: each row supplies its title, enabled state, row type and its own view.
 */
package com.ixvoro.interfaces;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.utils.CommonUtils;

public interface Items {

	String getTitle();

	boolean isEnabled();

	CommonUtils.ROW_TYPE getViewType();

	View getView(LayoutInflater layoutInflater, View convertView,
			ViewGroup parent);

}
