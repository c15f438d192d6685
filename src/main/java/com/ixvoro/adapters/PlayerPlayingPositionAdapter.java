/*
 * Builds one disabled name/value row from the player summary list item layout and fills its two
 * text views. When the title equals "IxvoRo Rating" (ignoring case), the value is parsed as a
 * number and rounded to one digit before it is shown. getViewType and getTitle return null here.
 */
package com.ixvoro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

public class PlayerPlayingPositionAdapter implements Items {
	String title;
	String value;

	public PlayerPlayingPositionAdapter(String title, String value) {
		this.title = title;
		this.value = value;
	}

	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup parent) {
		View view = inflater.inflate(R.layout.player_summary_listitem, parent,
				false);
		TextView statsName = (TextView) view.findViewById(R.id.statsName);
		TextView statsValue = (TextView) view.findViewById(R.id.statsValue);
		statsName.setText(title);
		// The rounded text replaces the value field, so a later getView call parses the rounded
		// string again. A value that is not numeric throws NumberFormatException.
		if (title.equalsIgnoreCase("IxvoRo Rating")) {
			value = CommonUtils.roundUptoOneDigit(Double.parseDouble(value)) + "";
		}
		statsValue.setText(value);
		return view;
	}

}
