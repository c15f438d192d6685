/*
 * Builds a non-selectable row for a substituted player in a formation, showing name, rating and
 * event icons, and opens a player-comparison screen when tapped. At bind time the player id and
 * the home/away place are written into two TextViews of the row. The click handler reads them back
 * from the clicked view. It packs them, with the model's JSON data and the current activity title,
 * into a Bundle. It then hands the fragment to the OnFragmentChangeListener under the tag
 * player_comparision.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.fragments.livescores.PlayerComparision;
import com.ixvoro.interfaces.Items;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.models.FormationSubstitutionRowModel;
import com.ixvoro.utils.CommonUtils;

public class FormationSubstitutionRow implements Items {

	Context mContext;
	FormationSubstitutionRowModel model;
	
	OnFragmentChangeListener listener;
	public FormationSubstitutionRow(Context mContext,FormationSubstitutionRowModel model,OnFragmentChangeListener listener){
		this.mContext=mContext;
		this.model=model;
		this.listener=listener;
	}
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM;
	}

	@Override
	public String getTitle() {
		return model.getTitle();
	}

	

	@Override
	public boolean isEnabled() {
		// The row still reacts to taps because its click listener is set directly on the inflated
		// view.
		return false;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {

		View v= inflater.inflate(R.layout.formation_substituted_in, container, false);
		LinearLayout event_images=(LinearLayout)v.findViewById(R.id.event_images);
		TextView name=(TextView)v.findViewById(R.id.player_name_formation_row);
		TextView rating=(TextView)v.findViewById(R.id.rating_formation_row);
		TextView player_id_formation=(TextView)v.findViewById(R.id.player_id_formation_row);
		TextView player_place_formation=(TextView)v.findViewById(R.id.player_place_formation_row);
		
		name.setText(model.getTitle());
		player_id_formation.setText(String.valueOf(model.getPlayerId()));
		player_place_formation.setText(model.getItemPlace());
		
		// A rating of zero or below hides the rating field instead of showing a number.
		if(model.getRating()<=0){
			rating.setVisibility(View.GONE);
		}else{
		rating.setText(String.valueOf(CommonUtils.decimalFormat(model.getRating())));
		}
		// Event icons are added into the event_images container from the model's player object.
		CommonUtils.addEventIcons(mContext,event_images,model.getPlayer());
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				PlayerComparision fragment=new PlayerComparision();
				
				// Here v is the clicked row, so id and place come from the text set at bind time.
				// Long.parseLong below throws NumberFormatException if that text is not a whole
				// number.
				String id=((TextView)v.findViewById(R.id.player_id_formation_row)).getText().toString();
			    String place=((TextView)v.findViewById(R.id.player_place_formation_row)).getText().toString();
			    String Key;
			    // Only "away" uses away_player_id; "home" and any unrecognised place both fall
			    // back to home_player_id.
			    switch (place) {
				case "home":
					Key="home_player_id";
					break;
               case "away":
            	   Key="away_player_id";
					break;

				default:
					Key="home_player_id";
					break;
				}
				Bundle information=new Bundle();
				information.putLong(Key, Long.parseLong(id));
				information.putString("json_data", model.getJsonData());
				// The cast requires mContext to be a MainActivity; any other context throws
				// ClassCastException when the row is tapped.
				information.putString("reset_title",((MainActivity)mContext).getFragmentTitle());
				fragment.setArguments(information);
				
				listener.addFragment(fragment,"player_comparision");
			}
		});
		return v;
	}

	
}
