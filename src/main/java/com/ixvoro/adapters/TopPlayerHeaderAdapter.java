/*
 * Shows an array of strings as single-choice rows. The check mark follows the ListView's checked
 * item, not any state in the adapter. setStatistics swaps the whole array and setGravity the text
 * alignment, and each then redraws.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The rows of a statistic or competition picker; the list's checked row is the chosen one and
 * shows its mark.
 */
public class TopPlayerHeaderAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	/**
	 * Starts empty, so getCount is 0 before setStatistics. The array passed in is kept by
	 * reference, and a null one would make getCount throw.
	 */
	String[] statistics = new String[0];
	int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

	public TopPlayerHeaderAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setStatistics(String[] statistics) {
		this.statistics = statistics;
		notifyDataSetChanged();
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return statistics.length;
	}

	@Override
	public String getItem(int position) {
		return statistics[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: mInflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		row.setText(getItem(position));
		// Set on every bind, so recycled rows pick up the current gravity.
		row.setGravity(gravity);
		return row;
	}
}
