/*
 * Shows one disabled list row made of a statistic name and its value, reporting itself as a
 * LIST_ITEM row with an empty title.
 */
package com.ixvoro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

public class PlayerSummaryAdapter implements Items {

	String title;
	String value;
	public PlayerSummaryAdapter(String title, String value) {
		this.title=title;
		this.value=value;
	}
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM;
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each returned view
		// holds only this item's title and value.
		View view = inflater.inflate(R.layout.player_summary_listitem, parent, false);
		TextView statsName=(TextView) view.findViewById(R.id.statsName);
		TextView statsValue=(TextView) view.findViewById(R.id.statsValue);
		statsName.setText(title);
		statsValue.setText(value);
		return view;
	}

}
