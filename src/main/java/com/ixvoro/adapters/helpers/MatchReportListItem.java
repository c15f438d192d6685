/*
 * Builds one non-clickable line of a match report and marks it with a coloured side bar chosen by
 * its row kind. The stored text is shown in the row and is also returned as the title.
 */
package com.ixvoro.adapters.helpers;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

public class MatchReportListItem implements Items {

	String text;
	CommonUtils.MATCH_REPORT_ROW rowType;

	public MatchReportListItem(String text, CommonUtils.MATCH_REPORT_ROW type) {
		this.text = text;
		this.rowType = type;
	}

	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM;
	}

	@Override
	public String getTitle() {
		return text;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getView(LayoutInflater viewInflater, View convertView,
			ViewGroup viewGroup) {
		View view = viewInflater.inflate(R.layout.match_report_row, viewGroup,
				false);
		TextView listItem = (TextView) view
				.findViewById(R.id.match_report_list_item);
		View indicatorView = view.findViewById(R.id.indicator_view);
		listItem.setGravity(Gravity.START);
		// Strength rows get a green bar, weakness rows a red one and style rows a grey one. Any
		// other kind hides the bar and greys the text instead, so those rows read as plain notes.
		switch (rowType) {
		case STRENGTH:
			indicatorView.setBackgroundColor(Color.rgb(102, 154, 43));
			break;

		case WEAKNESS:
			indicatorView.setBackgroundColor(Color.rgb(255, 59, 48));
			break;

		case STYLE:
			indicatorView.setBackgroundColor(Color.rgb(128, 128, 128));
			break;

		default:
			indicatorView.setVisibility(View.GONE);
			listItem.setTextColor(Color.rgb(128, 128, 128));
			break;
		}

		listItem.setText(text);

		return view;
	}

}
