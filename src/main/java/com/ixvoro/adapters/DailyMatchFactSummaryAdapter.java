/*
 * Collects fact strings appended one at a time through add and shows each in the
 * factsSummaryTextView of an inflated summary_item row, reusing recycled rows. Every row reports
 * itself disabled, so the list treats the facts as read-only text.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvoro.R;

import java.util.ArrayList;

/**
 * The facts of a match-facts Summary tab, one row per fact.
 */
public class DailyMatchFactSummaryAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	ArrayList<String> facts = new ArrayList<String>();

	public DailyMatchFactSummaryAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void add(String fact) {
		// Each add notifies at once, so adding n facts sends n change notifications. No method
		// here removes facts, so they accumulate for the adapter's lifetime.
		facts.add(fact);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return facts.size();
	}

	@Override
	public String getItem(int position) {
		return facts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : mInflater.inflate(R.layout.summary_item, parent, false);
		((TextView) row.findViewById(R.id.factsSummaryTextView)).setText(getItem(position));
		return row;
	}
}
