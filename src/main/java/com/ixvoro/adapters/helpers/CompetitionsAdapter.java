/*
 * A list row for one competition. Its icon is a region flag loaded by image URL, and its text and
 * favourite control depend on the model's competition type. For favourites, tapping the icon
 * removes the row through the owning fragment and deletes the stage from the local database.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.fragments.CompetitionsFragment;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.CompetitionsModel;
import com.ixvoro.sqlite.DatabaseHandler;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

public class CompetitionsAdapter implements Items {

	Context mContext;
	CompetitionsModel model;
	LayoutInflater inflater;
	Fragment fragment;
	DatabaseHandler databaseHandler;
	Loader imageLoader;

	/**
	 * A new holder is built on each getView and never stored on the view, so it only groups the
	 * lookups.
	 */
	class ViewHolder {
		TextView name;
		ImageView image;
		ImageView fav;
	}

	public CompetitionsAdapter(Context con, CompetitionsModel competitionsModel) {
		mContext = con;
		model = competitionsModel;
		imageLoader = new Loader(mContext);
		imageLoader.setStubId(R.drawable.demo_flag);
		databaseHandler = new DatabaseHandler(mContext);
	}

	/**
	 * Must be given a CompetitionsFragment before a favourite's icon is tapped, because the click
	 * handler casts it to that type.
	 */
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return null;
	}

	public CompetitionsModel getItem() {
		return model;
	}
	
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * A fresh view is inflated on every call, and convertView is never reused.
	 */
	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup parent) {
		ViewHolder holder = new ViewHolder();

		View view = inflater.inflate(R.layout.characteristics_listitem, parent,
				false);

		holder.fav = (ImageView) view.findViewById(R.id.competitions_fav);
		holder.image = (ImageView) view.findViewById(R.id.characteristics_image);
		holder.name = (TextView) view.findViewById(R.id.characteristics_text);
		// Keeps the image from taking focus, which in a list row can stop the row from receiving
		// item clicks.
		holder.image.setFocusable(false);

		WebServiceApis servicesObj = new WebServiceApis(mContext);

		imageLoader.displayImage(servicesObj.getRegionFlag(model.getRegionCode()), holder.image);
		
		// POPULAR sets the name only when the sort order is above 0. Otherwise the text keeps the
		// layout's default. NORMAL shows the region name instead of the tournament name.
		switch (model.getCompetitionType()) {
		case FAVOURAITES:
			holder.fav.setVisibility(View.VISIBLE);
			holder.fav.setImageResource(R.drawable.man_of_match);
			holder.name.setText(model.getTournamentName());

			// Removes the row from the fragment first, then deletes the stored competition by its
			// stage id.
			holder.fav.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					((CompetitionsFragment) fragment).removeItem(CompetitionsAdapter.this);
					databaseHandler.deleteCompetitions(model.getStageId());
				}
			});

			break;
		case POPULAR:
				if(model.getPopularSortOrder()>0){
					holder.name.setText(model.getTournamentName());
				}
			break;
		
		case NORMAL:
			holder.name.setText(model.getRegionName());
			break;
		}

		return view;
	}

}
