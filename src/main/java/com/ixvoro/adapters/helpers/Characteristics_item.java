/*
 * A Fragment that also serves as a list row: it is disabled, has no view type or title, and
 * inflates characteristics_item as its view.
 */
package com.ixvoro.adapters.helpers;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

public class Characteristics_item extends Fragment implements Items{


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


	/**
	 * A new view is inflated on every call, and convertView is ignored.
	 */
	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup parent) {
		return inflater.inflate(R.layout.characteristics_item, parent,false);
	}
	

}
