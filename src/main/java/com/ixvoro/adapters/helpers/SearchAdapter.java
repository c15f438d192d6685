/*
 * Builds one clickable search-result row whose layout depends on the scope set through
 * condition(). That method has to be called before getView, because getView switches on the stored
 * scope. A player result shows the name with age and the player's country flag. When a team
 * country code exists, it also shows the team name with that country's flag. A team or competition
 * result hides the icon area and first image and shows the name, country name and country flag.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.SearchModel;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

public class SearchAdapter implements Items{

	Context mContext;
	SearchModel model;
	Loader imageLoader;
	WebServiceApis apis;
	/**
	 * The scope that decides which fields getView fills in; it stays null until condition() is
	 * called.
	 */
	CommonUtils.SEARCH_SCOPE condition;
	
	/**
	 * Groups the view lookups within one getView call; a new holder is made each time and is not
	 * stored on the view.
	 */
	class ViewHolder{
		ImageView playerFlag,countryFlag;
		TextView countryName,playerName;
		RelativeLayout characteristicsIcons;
	}
	
	public SearchAdapter(Context mContext, SearchModel model){
		this.mContext = mContext;
		this.model = model;
		imageLoader = new Loader(mContext);
		// A single loader serves every flag in the row, with the demo flag as its stub.
		imageLoader.setStubId(R.drawable.demo_flag);
		apis = new WebServiceApis(mContext);
	}
	
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return null;
	}

	@Override
	public String getTitle() {
		return "";
	}

	public SearchModel getItem() {
		return model;
	}

	@Override
	public boolean isEnabled() {
		// True, so search results can be selected, unlike the header and summary rows.
		return true;
	}
	
	public void condition(CommonUtils.SEARCH_SCOPE condition){
		this.condition = condition;
	}


	/**
	 * Search result row, laid out according to the search scope
	 */
	@Override
	public View getView(LayoutInflater inflater, View convertView,ViewGroup container) {
	
		ViewHolder holder = new ViewHolder();
		View view = inflater.inflate(R.layout.characteristics_listitem, container, false);
		holder.playerFlag = (ImageView)view.findViewById(R.id.characteristics_image);
		holder.playerName = (TextView)view.findViewById(R.id.characteristics_text);
		holder.countryFlag = (ImageView)view.findViewById(R.id.countryFlag);
		holder.countryName = (TextView)view.findViewById(R.id.countryName);
		holder.characteristicsIcons = (RelativeLayout)view.findViewById(R.id.characteristics_icons);
		// Both are forced visible first. For a player with no team country code they stay visible
		// but get no text or flag from this code.
		holder.countryFlag.setVisibility(View.VISIBLE);
		holder.countryName.setVisibility(View.VISIBLE);
		
		switch(condition){
		case PLAYER: 
			// For example, a name "Sam" with age 24 is shown as "Sam (24)".
			holder.playerName.setText(model.getName() + " " + "("+model.getAge()+")");
			imageLoader.displayImage(apis.getRegionFlag(model.getCountryCode()),holder.playerFlag);
			// The team name is shown only when the team's country code is non-empty, so the name
			// and flag appear together.
			if(!TextUtils.isEmpty(model.getTeamCountryCode())){
				holder.countryName.setText(model.getTeamName());
				imageLoader.displayImage(apis.getRegionFlag(model.getTeamCountryCode()),holder.countryFlag);
			}
			
			break;

		// TEAM and COMPETITION fall through to the same layout.
		case TEAM: 
		case COMPETITION:
			holder.characteristicsIcons.setVisibility(View.GONE);
			holder.playerFlag.setVisibility(View.GONE);
			holder.playerName.setText(model.getName());
			holder.countryName.setText(model.getCountryName());
			imageLoader.displayImage(apis.getRegionFlag(model.getCountryCode()), holder.countryFlag);
			break;
		// Any other scope leaves the inflated layout as it is.
		default:
			
			break;
			
		}
		return view;
		
	}
}
