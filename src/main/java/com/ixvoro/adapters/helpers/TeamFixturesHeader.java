/*
 * Builds a fixture header for a team's match list. It shows the tournament name with the match
 * day, or the day alone when the tournament name is empty. getTitle converts the start time to a
 * day string and keeps it in the time field. The row type starts as HEADER_ITEM, can be replaced
 * through setRowType, and is what getViewType reports.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.PlayerlatestMatchesModel;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

import java.text.ParseException;

public class TeamFixturesHeader implements Items {

	PlayerlatestMatchesModel model;
	Context mContext;
	Loader imageLoader;
	WebServiceApis apis;
	/**
	 * Holds the last day string from getTitle. It stays "" until a conversion succeeds and keeps
	 * the old value if a later one fails.
	 */
	String time = "";
	CommonUtils.ROW_TYPE rowType = CommonUtils.ROW_TYPE.HEADER_ITEM;
	
	class ViewHolder{
		ImageView regionFlag;
		TextView autoResizeTextView,detailsTextview;
	}
	
	public TeamFixturesHeader(Context mContext, PlayerlatestMatchesModel model){
		this.model = model;
		this.mContext = mContext;
		imageLoader = new Loader(mContext);
		apis = new WebServiceApis(mContext);
		imageLoader.setStubId(R.drawable.demo_flag);
	}
	
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return rowType;
	}
	
	/**
	 * Lets the owning list show this row as a type other than a header.
	 */
	public void setRowType(CommonUtils.ROW_TYPE rowType){
		this.rowType = rowType;
	}

	@Override
	public String getTitle() {
		
		// The start time is converted again on every getTitle call, not once at construction.
		try {
			time = CommonUtils.convertDateDay(model.getStartTimeUtc());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return time;
	}

	public PlayerlatestMatchesModel getItem() {
		return model;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView,ViewGroup container) {
		ViewHolder holder = new ViewHolder();
		
		View view = inflater.inflate(R.layout.header, container, false);
		holder.regionFlag = (ImageView) view.findViewById(R.id.region_flag);
		holder.autoResizeTextView = (TextView) view.findViewById(R.id.autoResizeTextView);
		holder.detailsTextview = (TextView) view.findViewById(R.id.detailsTextview);
		
		// The holder is tagged on the view, but getView always inflates a new view and never reads
		// the tag back.
		view.setTag(holder);
		
		if(!TextUtils.isEmpty(model.getTournamentName())){

			holder.autoResizeTextView.setText(model.getTournamentName());
			try {
				holder.detailsTextview.setText(CommonUtils.convertDateDay(model.getStartTimeUtc()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The flag is loaded only when a region code is present; otherwise the image keeps
			// what the layout gives it.
			if(!TextUtils.isEmpty(model.getRegionCode()))
				imageLoader.displayImage(apis.getRegionFlag(model.getRegionCode()), holder.regionFlag);
		}
		else{
			// With no tournament name, the flag is removed entirely (GONE takes no space) and the
			// day moves into the title slot, leaving the details text as inflated.
			holder.regionFlag.setVisibility(View.GONE);
			
			try {
				holder.autoResizeTextView.setText(CommonUtils.convertDateDay(model.getStartTimeUtc()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return view;
	}
}
