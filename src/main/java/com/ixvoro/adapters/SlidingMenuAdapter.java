/*
 * Lists the side menu's text rows from one SideMenuModel and colours each row in getView by two
 * facts: whether it is the selected entry and whether the model marks it enabled.
 * setSelectedPosition stores the choice and redraws.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.models.SideMenuModel;

/**
 * The side menu's rows, from SideMenuModel. Separators are disabled. The selected position is a
 * list position, the header view being 0, so row i of this adapter is list position i + 1.
 */
public class SlidingMenuAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater mInflater;
	SideMenuModel model = new SideMenuModel();
	/**
	 * Starts at 0, which no row matches because rows compare as position + 1, so nothing is
	 * highlighted until a selection is set.
	 */
	int selectedPosition;

	public SlidingMenuAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return model.getMenuItems().length;
	}

	@Override
	public String getItem(int position) {
		return model.getMenuItems()[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return model.getMenuItemEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: mInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		row.setText(getItem(position));
		// Example: after setSelectedPosition(3), row 2 gets primaryColorDark text on
		// tabsScrollColor. Other rows get white text on primaryColor if enabled, or on
		// primaryColorDark if not.
		boolean selected = position + 1 == selectedPosition;
		row.setTextColor(mContext.getResources().getColor(selected ? R.color.primaryColorDark : R.color.white));
		row.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.tabsScrollColor
				: isEnabled(position) ? R.color.primaryColor : R.color.primaryColorDark));
		return row;
	}
}
