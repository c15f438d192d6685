/*
 * Shows a fixed line of text as a list row by inflating the forecast layout on each getView call
 * and setting its text view to the string given at construction.
 */
package com.ixvoro.adapters.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

public class MatchForecast implements Items {

	String text;
	
	public MatchForecast(String text) {
		this.text = text;
	}
	
	/**
	 * Reports the same row type as ListItem, although it inflates a different layout.
	 */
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
		
		convertView = inflater.inflate(R.layout.match_forecast, parent, false);
		
		TextView matchForecast = (TextView) convertView.findViewById(R.id.match_forecast_text);
		matchForecast.setText(text);
		
		return convertView;
	}
	
	
}
