/*
 * Supplies a non-clickable footer row. On every getView call it inflates the sign grid layout and
 * binds a new SummaryFooterGridAdapter, built from the stored Context, to its CustomGridView.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.R;
import com.ixvoro.adapters.SummaryFooterGridAdapter;
import com.ixvoro.customviews.CustomGridView;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

public class SignListFooter implements Items{
	
	Context mContext;
	
	public SignListFooter(Context mContext){
		this.mContext = mContext;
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
	public View getView(LayoutInflater inflater, View convertView,ViewGroup container) {
		
		View view = inflater.inflate(R.layout.sign_grid_footer, container, false);
		
		CustomGridView signListGrid = (CustomGridView)view.findViewById(R.id.sign_grid);
		// A new adapter is made for each built view, so footer views never share grid state.
		SummaryFooterGridAdapter signListAdapter = new SummaryFooterGridAdapter(mContext);
		signListGrid.setAdapter(signListAdapter);
		return view;
	}
}
