/*
 * A list row that cannot be clicked and shows one fixed text. The view inflated from
 * best_xi_footer is cast directly to a TextView, so that layout's root must be a TextView.
 */
package com.ixvoro.adapters.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

public class BestXIFooter implements Items {

	String content;
		
	public BestXIFooter(String info){
		content=info;
	}
	
	
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM;
	}

	@Override
	public String getTitle() {
		return content;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup parent) {
		// A new view is inflated on every call, and convertView is never reused.
		View view =inflater.inflate(R.layout.best_xi_footer, parent,false);
		TextView txt = (TextView)view;
		txt.setText(content);
		return view;
	}

}
