/*
 * Builds one non-selectable line-up row that shows a home player and an away player side by side.
 * Each name gets a trailing icon. When the player has an event, IncidentImages picks the icon from
 * the event's type and subtype. Otherwise the icon is substitution-in or substitution-out, or
 * there is none.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.IncidentImages;
import com.ixvoro.models.LineupsModel;
import com.ixvoro.utils.CommonUtils;

public class LineUpsItem implements Items{

	Context mContext;
	LineupsModel homeModel;
	LineupsModel awayModel;
	
	public LineUpsItem(Context mContext,LineupsModel homeModel,LineupsModel awayModel){
		
		this.mContext=mContext;
		this.homeModel=homeModel;
		this.awayModel=awayModel;
	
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
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup container) {
	
		View v= inflater.inflate(R.layout.lineups_row, container, false);
		TextView homeLineups=(TextView) v.findViewById(R.id.home_lineups);
		TextView awayLineups=(TextView) v.findViewById(R.id.away_lineups);
		// One IncidentImages instance serves both sides. setIsSubbedOut is called before each
		// getImage so the home player's state does not carry over to the away lookup.
		IncidentImages images=new IncidentImages(mContext);
		
		homeLineups.setText(homeModel.getName());
		awayLineups.setText(awayModel.getName());
		
		if(homeModel.getEvent()!=null){
			images.setIsSubbedOut(homeModel.isSubbedOut());
			homeLineups.setCompoundDrawablesWithIntrinsicBounds(0,0,images.getImage(homeModel.getEvent().getType(),homeModel.getEvent().getSubtype()),0);
		}else{
			// With no event, a player marked both subbed in and subbed out shows only the
			// substitution-in icon. A player with neither mark gets no drawable, and since the
			// view is freshly inflated, no old icon remains.
			if(homeModel.isSubbedIn()){
				homeLineups.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.substitution_in,0);
			}else if(homeModel.isSubbedOut()){
				homeLineups.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.substitution_out,0);
			}
		}
		
		if(awayModel.getEvent()!=null){
			images.setIsSubbedOut(awayModel.isSubbedOut());
			awayLineups.setCompoundDrawablesWithIntrinsicBounds(0,0,images.getImage(awayModel.getEvent().getType(),awayModel.getEvent().getSubtype()),0);
		}else{
			if(awayModel.isSubbedIn()){
				awayLineups.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.substitution_in,0);
			}else if(awayModel.isSubbedOut()){
				awayLineups.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.substitution_out,0);
			}
		}
		
		return v;
	}

}
