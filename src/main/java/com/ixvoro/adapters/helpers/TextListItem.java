/*
 * Disabled list row that shows a fixed text in the summary_item layout's factsSummaryTextView. The
 * text is given once to the constructor, and each getView call inflates a fresh view. The row
 * reports the list-item type and an empty title.
 */
package com.ixvoro.adapters.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

public class TextListItem implements Items {
	String text ;
	public TextListItem(String text) {
		this.text = text ; 
	}
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM ;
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
			ViewGroup container) {
		View view = inflater.inflate(R.layout.summary_item, container,
				false);
		TextView textView = (TextView) view
				.findViewById(R.id.factsSummaryTextView);
		textView.setText(text);
		return view;
	}

}
