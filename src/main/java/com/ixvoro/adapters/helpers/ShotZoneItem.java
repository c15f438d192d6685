/*
 * Shows a shot-zone row for two sides with three zones each. The six stat blocks get a centred
 * percentage and a title from the model. Six pitch images are faded by each zone's share of its
 * own side's total. The model holds values as strings that are parsed with Float.parseFloat, so a
 * value that is not a number throws NumberFormatException and no row is returned. setValues
 * chooses which model field to show from the id of the block it is given.
 */
package com.ixvoro.adapters.helpers;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.ShotZoneModel;
import com.ixvoro.utils.CommonUtils;

public class ShotZoneItem implements Items{

	/**
	 * Holds titles and values for three left (home) and three right (away) zones; each value is a
	 * numeric string.
	 */
	ShotZoneModel model;
	
	public ShotZoneItem(ShotZoneModel model){
		this.model = model;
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
		// The layout has to contain the six stat blocks and the six pitch images looked up below,
		// or the casts and calls that follow fail.
		View view = inflater.inflate(R.layout.shot_zones_row, container, false);
		
		LinearLayout leftTopStat = (LinearLayout)view.findViewById(R.id.left_top_stat);
		LinearLayout leftCenterStat = (LinearLayout)view.findViewById(R.id.left_center_stat);
		LinearLayout leftBottomStat = (LinearLayout)view.findViewById(R.id.left_bottom_stat);
		LinearLayout rightTopStat = (LinearLayout)view.findViewById(R.id.right_top_stat);
		LinearLayout rightCenterStat = (LinearLayout)view.findViewById(R.id.right_center_stat);
		LinearLayout rightBottomStat= (LinearLayout)view.findViewById(R.id.right_bottom_stat);
		
		ImageView homePitchI = (ImageView)view.findViewById(R.id.home_pitch_i);
		ImageView homePitchII = (ImageView)view.findViewById(R.id.home_pitch_ii);
		ImageView homePitchIII = (ImageView)view.findViewById(R.id.home_pitch_iii);
		ImageView awayPitchI = (ImageView)view.findViewById(R.id.away_pitch_i);
		ImageView awayPitchII = (ImageView)view.findViewById(R.id.away_pitch_ii);
		ImageView awayPitchIII = (ImageView)view.findViewById(R.id.away_pitch_iii);
		
		// The side total is the sum of its three parsed values. For 5, 5 and 10 the total is 20,
		// so the alphas become 0.25, 0.25 and 0.5; values need not add up to 100 because each is
		// divided by its own side's total.
		float homePercentage = Float.parseFloat(model.getLeftTopValue()) 
				+ Float.parseFloat(model.getLeftCenterValue()) 
				+ Float.parseFloat(model.getLeftBottomValue());
		float awayPercentage = Float.parseFloat(model.getRightTopValue()) 
				+ Float.parseFloat(model.getRightCenterValue())
				+ Float.parseFloat(model.getRightBottomValue());
		
		// The order of the array does not matter, because setValues picks the text by each block's
		// id rather than by position.
		LinearLayout[] array = new LinearLayout[]{leftTopStat,leftCenterStat,leftBottomStat,rightTopStat,rightCenterStat,rightBottomStat};
		for(int i = 0 ; i < array.length;i++){
			array[i].setGravity(Gravity.CENTER);
			setValues(array[i]);
		}
		// The top value drives pitch III and the bottom value drives pitch I. For 20, 30 and 50
		// the total is 100, giving alphas 0.2, 0.3 and 0.5. A side with no shots divides by 1, so
		// its zones get alpha 0.
		if (homePercentage == 0) homePercentage = 1;
		if (awayPercentage == 0) awayPercentage = 1;
		homePitchIII.setAlpha(Float.parseFloat(model.getLeftTopValue()) / homePercentage);
		homePitchII.setAlpha(Float.parseFloat(model.getLeftCenterValue()) / homePercentage);
		homePitchI.setAlpha(Float.parseFloat(model.getLeftBottomValue()) / homePercentage);
		awayPitchIII.setAlpha(Float.parseFloat(model.getRightTopValue()) / awayPercentage);
		awayPitchII.setAlpha(Float.parseFloat(model.getRightCenterValue()) / awayPercentage);
		awayPitchI.setAlpha(Float.parseFloat(model.getRightBottomValue()) / awayPercentage);
		
		return view;
	}

	/**
	 * 
	 * method to set shot zone values depends on given parent view
	 */
	private void setValues(View view){
		// Each block has its own stat_value and stat_title children, so searching within the block
		// returns that block's views and not another's.
		TextView value = (TextView) view.findViewById(R.id.stat_value);
		TextView title = (TextView) view.findViewById(R.id.stat_title);
		
		// A view whose id matches none of the six cases is left unchanged.
		switch (view.getId()) {
		case R.id.left_top_stat:
			// The raw string is shown with "%" appended, so "25" becomes "25%"; the value is not
			// rounded or rescaled.
			value.setText( model.getLeftTopValue() + "%");
			title.setText(model.getLeftTopTitle());
			break;
		case R.id.left_center_stat:
			value.setText(model.getLeftCenterValue() + "%");
			title.setText(model.getLeftCenterTitle());
			break;
		case R.id.left_bottom_stat:
			value.setText(model.getLeftBottomValue() + "%");
			title.setText(model.getLeftBottomTitle());
			break;
		case R.id.right_top_stat:
			value.setText(model.getRightTopValue() + "%");
			title.setText(model.getRightTopTitle());
			break;
		case R.id.right_center_stat:
			value.setText(model.getRightCenterValue() + "%");
			title.setText(model.getRightCenterTitle());
			break;
		case R.id.right_bottom_stat:
			value.setText(model.getRightBottomValue() + "%");
			title.setText(model.getRightBottomTitle());
			break;
		}
	}
}
