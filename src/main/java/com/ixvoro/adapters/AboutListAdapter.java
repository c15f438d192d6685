/*
 * Feeds a ListView plain text rows whose count, text and enabled state all come from one
 * AboutModel created with the adapter. getItem indexes the model's item array, and getView sets
 * that string on a recycled or newly inflated simple_list_item_1 TextView.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvoro.models.AboutModel;

/**
 * The About rows, from AboutModel; its spacers are disabled.
 */
public class AboutListAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	AboutModel model = new AboutModel();

	public AboutListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return model.getCount();
	}

	@Override
	public String getItem(int position) {
		return model.getAboutItems()[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false makes the ListView ignore clicks and selection on that row.
		return model.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on every recycled view coming from simple_list_item_1, whose root is a
		// single TextView.
		TextView row = (TextView) (convertView != null ? convertView
				: mInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		row.setText(getItem(position));
		return row;
	}
}
