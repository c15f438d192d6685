/*
 * Builds one list row for a competition or stage. The row shows the stage's name, or the
 * tournament name when the name is empty. For favourites it adds a star that saves the competition
 * to the local database or removes it. The constructor opens a DatabaseHandler, which getView uses
 * both to choose the star's starting image and, on each tap, to add or delete the row's model.
 * Each tap also flips the model's notification flag and swaps the star image.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.CompetitionsModel;
import com.ixvoro.sqlite.DatabaseHandler;
import com.ixvoro.utils.CommonUtils;

public class CompetitionsStageAdapter implements Items{
    Context mContext;
	Loader imageLoader;
	Fragment fragment;
	LayoutInflater inflater;
	CompetitionsModel model;


/**
 * Used both when drawing the star and inside its click handler, so it lives as long as the adapter
 * does.
 */
DatabaseHandler databaseHandler;

	public CompetitionsStageAdapter(Context con,CompetitionsModel model){
		mContext=con;
		this.model=model;
		databaseHandler=new DatabaseHandler(mContext);
	}
	
	
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM;
	}

	public CompetitionsModel getItem(){
		return model;
	}

	@Override
	public String getTitle() {
		return "";
	}
@Override
	public boolean isEnabled() {
		return true;
	}
	
	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup container) {
	
		ViewHolder holder=new ViewHolder();
		// A fresh row is inflated on every call and convertView is not reused, so no state carries
		// over between rows.
		View v=inflater.inflate(R.layout.characteristics_listitem, container, false);
		
	    holder.name=(TextView) v.findViewById(R.id.characteristics_text);
	    holder.image=(ImageView) v.findViewById(R.id.characteristics_image);
		
	    holder.image.setVisibility(View.GONE);
	    
	    // Only a named row gets the trailing arrow drawable; a row that falls back to the
	    // tournament name has its drawables cleared.
	    if(TextUtils.isEmpty(model.getName())){
	    	holder.name.setText(model.getTournamentName());
	    	holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	    }else{
	    	holder.name.setText(model.getName());
	    	holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
	    }
	   

		// Rows with a null competition type, and any type other than FAVOURAITES, keep the image
		// hidden.
		if(model.getCompetitionType()!=null){

			switch(model.getCompetitionType()){
			
			case FAVOURAITES:
				holder.image.setVisibility(View.VISIBLE);
				holder.image.setFocusable(false);
				// The starting image depends on whether the stage id is already stored, not on the
				// model's notification flag.
				if (databaseHandler.isSavedInDatabase(model.getStageId())) {
					holder.image.setImageResource(R.drawable.man_of_match);
				} else {
				holder.image.setImageResource(R.drawable.grey_star);
				}
				holder.image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(model.isNotificationEnabled()){
							model.setNotificationEnabled(false);
							holder.image.setImageResource(R.drawable.grey_star);
						}else{
							model.setNotificationEnabled(true);
							holder.image.setImageResource(R.drawable.man_of_match);
						}
						
						// The database write is decided separately from the flag: a model not yet
						// stored is added, and a stored one is deleted by stage id.
						if (!databaseHandler.hasObject(model)) {
							databaseHandler.addCompetitions(model);
						}else{
							databaseHandler.deleteCompetitions(model.getStageId());
						}
					}
				});
				
				break;   
               
			default:
				break;

               }
            }
	    
		return v;
	
	
	
}

	
	class ViewHolder{
		
		TextView name;
		ImageView image;
		ImageButton button;
	}
}
