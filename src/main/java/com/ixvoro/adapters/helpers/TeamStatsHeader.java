/*
 * Header row that writes a title into the team_stats_header layout, whose root is itself the
 * TextView. Setters called before getView can override the gravity and switch to white text on
 * dark grey. The row reports itself as not enabled.
 */
package com.ixvoro.adapters.helpers;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

public class TeamStatsHeader  implements Items {
	String title ;
	/**
	 * -1 means the layout's own gravity is kept; any other value is passed to setGravity.
	 */
	int gravity = -1 ;
	public TeamStatsHeader(String title) {
		this.title = title ;
	}
	public void setGravity(int gravity){
		this.gravity = gravity ;
	}
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.HEADER_ITEM;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup container) {
		View view = inflater.inflate(R.layout.team_stats_header, container,
				false);
		// The inflated root must itself be a TextView, or this cast throws.
		TextView titleTextView = (TextView) view ;
		titleTextView.setText(title);
		if (gravity != -1) {
			((TextView) view).setGravity(gravity);
		}
		if (coloredText) {
			titleTextView.setTextColor(Color.WHITE);
			titleTextView.setBackgroundColor(Color.rgb(74, 74, 74));
		}
		return view;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}
	/**
	 * When true, getView paints white text on rgb(74, 74, 74).
	 */
	boolean coloredText ;
	public void setTextColorMatchHistoryTitle(boolean isColoredTextTrue){
		coloredText = isColoredTextTrue ;
	}
}
