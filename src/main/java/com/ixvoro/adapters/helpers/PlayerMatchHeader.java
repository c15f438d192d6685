/*
 * Builds the non-clickable header row for one of a player's recent matches. getView inflates the
 * header layout and titles it with the tournament name and the converted start time. It loads the
 * region flag through a Loader whose stub image is the demo flag drawable. It then fills the
 * events strip with icons taken from the model's counts. The model and helpers are fixed at
 * construction, and each getView call builds a fresh view.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.PlayerlatestMatchesModel;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

import java.text.ParseException;

public class PlayerMatchHeader implements Items {

	/**
	 * Source of every value the row shows: tournament, start time, region code and the player's
	 * event counts.
	 */
	PlayerlatestMatchesModel model;
	Context mContext;
	LayoutInflater viewInflater;
	Loader imageLoader;
	WebServiceApis apis;
	LinearLayout events;
	View eventsLayout;
	RelativeLayout.LayoutParams params;
	
	public PlayerMatchHeader(Context mContext, PlayerlatestMatchesModel model){
		this.model = model;
		this.mContext = mContext;
		
		// Helpers are created once per row object, so repeated getView calls reuse the same Loader
		// and WebServiceApis.
		viewInflater = LayoutInflater.from(mContext);
		imageLoader = new Loader(mContext);
		apis = new WebServiceApis(mContext);
		imageLoader.setStubId(R.drawable.demo_flag);
		
	}
	
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.HEADER_ITEM;
	}

	@Override
	public String getTitle() {
		return null;
	}



	public PlayerlatestMatchesModel getItem() {
		return model;
	}



	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {

		// A new view is inflated on every call and convertView is ignored, so icons added to the
		// events strip never pile up across calls.
		View view = inflater.inflate(R.layout.header, container, false);
		ImageView regionFlag = (ImageView) view.findViewById(R.id.region_flag);
		TextView autoResizeTextView = (TextView) view.findViewById(R.id.autoResizeTextView);
		TextView detailsTextview = (TextView) view.findViewById(R.id.detailsTextview);
		// The field is overwritten on each getView and always points at the strip of the most
		// recently built view.
		events = (LinearLayout)view.findViewById(R.id.eventsLayout);
		
		
		// INVISIBLE hides the details text but keeps its space, so the title and flag keep their
		// positions.
		detailsTextview.setVisibility(View.INVISIBLE);
		
		// If convertDate throws ParseException, the title keeps its layout default; the trace is
		// printed and the row is still returned.
		try {
			autoResizeTextView.setText(model.getTournamentName() + " - " + CommonUtils.convertDate(model.getStartTimeUtc()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		imageLoader.displayImage(apis.getRegionFlag(model.getRegionCode()), regionFlag);
		addEventIcons(events, model);
		
		return view;
	}



	@Override
	public boolean isEnabled() {
		// Returning false keeps the header from being selected or clicked in the list.
		return false;
	}

	
	/**
	 * method to add player events such as goals, yellow cards, red cards, assists and man of the match icons for the match
	 */
	private void addEventIcons(LinearLayout events,PlayerlatestMatchesModel playerlatestMatchesModel) {
		try{

			// Icons are appended in a fixed order: goals, yellow cards, red card, assists, man of
			// the match. A goal count of 2 adds two goal icons; zero or a negative count adds
			// none.
			if(playerlatestMatchesModel.getGoal() > 0){
				int j = 0;
				while(j < playerlatestMatchesModel.getGoal()){
					events.addView(CommonUtils.getImageView(mContext, CommonUtils.EVENT_TYPE.GOAL));
					j++;
				}
			}
			if(playerlatestMatchesModel.getYellowCard() > 0) {
				int j = 0;
				while(j < playerlatestMatchesModel.getYellowCard()){
					events.addView(CommonUtils.getImageView(mContext, CommonUtils.EVENT_TYPE.YELLOW_CARD));
					j++;
				}
			}
			// At most one red-card icon is added, and only when the minute is above 0, so a minute
			// of 0 shows none.
			if(playerlatestMatchesModel.getRedCardMinute() > 0) {
				events.addView(CommonUtils.getImageView(mContext, CommonUtils.EVENT_TYPE.RED_CARD));
			}
			if(playerlatestMatchesModel.getAssist() > 0){
				int j = 0;
				while(j < playerlatestMatchesModel.getAssist()){
					events.addView(CommonUtils.getImageView(mContext, CommonUtils.EVENT_TYPE.ASSIST));
					j++;
				}
			}
			if(playerlatestMatchesModel.isManOfTheMatch() == true){
				View imageView = CommonUtils.getImageView(mContext, CommonUtils.EVENT_TYPE.MAN_OF_THE_MATCH);
				events.addView(imageView);
			}
			
		}catch(Exception e){
			// Any exception stops the remaining icons from being added; icons already in the strip
			// stay.
			e.printStackTrace();
		}
	}
}
