/*
 * Builds a non-selectable header row for a stage, with a region flag and one of two text layouts.
 * The layout depends on a flag that callers set through dailyMatchHistory. By default the row
 * shows region-name and marks detailed stages with "Detailed". With the flag cleared, it shows the
 * tournament name and the UTC start time instead. The row type starts as HEADER_ITEM but can be
 * replaced through setRowType.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.Stages;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

public class Header implements Items {

	Context mContext;

	
	Stages stageModel;
	
	CommonUtils.ROW_TYPE rowType=CommonUtils.ROW_TYPE.HEADER_ITEM;
	Loader loader;
	
	
	/**
	 * True by default; getView reads it on each call, so a change only affects views built
	 * afterwards.
	 */
	boolean matchHistoryBol=true;
	
	public Header(Context mContext,Stages stage){
		stageModel=stage;
		this.mContext=mContext;
		loader=new Loader(mContext);
		loader.setStubId(R.drawable.demo_flag);
		
	}
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return rowType;
	}

	public void setRowType(CommonUtils.ROW_TYPE rowType){
		this.rowType=rowType;
	}

	@Override
	public String getTitle() {

		// Joins region and stage name with a hyphen, so region "England" and name "Premier League"
		// give "England-Premier League".
		return stageModel.getRegionName()+"-"+stageModel.getName();
	}

	
	public Stages getItem(){
		return stageModel;
	}

	public void dailyMatchHistory(boolean bol){
		matchHistoryBol=bol;
	}
	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup container) {

		ViewHolder holder=new ViewHolder();
		View v=inflater.inflate(R.layout.header, container, false);
		holder.regionFlag=(ImageView) v.findViewById(R.id.region_flag);
		holder.autoResizeTextView=(TextView)v.findViewById(R.id.autoResizeTextView);
		holder.detailsTextview=(TextView)v.findViewById(R.id.detailsTextview);
		v.setTag(holder);
		if(matchHistoryBol){
		holder.autoResizeTextView.setText(stageModel.getRegionName()+"-"+stageModel.getName());
		
		if(stageModel.isDetailed()){
			holder.detailsTextview.setText("Detailed");
		}else{
			// Cleared explicitly so a non-detailed stage shows no label.
			holder.detailsTextview.setText("");
		}
		
		}else{
			
			holder.autoResizeTextView.setText(stageModel.getTournamentName());
			holder.detailsTextview.setText(stageModel.getStartTimeUtc());
		}
		// The flag image comes from a URL built from the stage's region code and is loaded through
		// the loader set up in the constructor.
		loader.displayImage(new WebServiceApis(mContext).getRegionFlag(stageModel.getRegionCode()), holder.regionFlag);
		return v;
	}

	class ViewHolder{
		TextView autoResizeTextView;
		TextView detailsTextview;
		ImageView regionFlag;
	}

	
	public String getData(){
		
		return stageModel.getName();
	}
	@Override
	public boolean isEnabled() {
		return false;
	}

}
