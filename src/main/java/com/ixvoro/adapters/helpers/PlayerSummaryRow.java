/*
 * Renders a player's profile summary as one non-clickable list row. getView inflates the summary
 * layout and copies the model's text values into its views. It then starts loading the player
 * photo and the team badge through two Loaders, each with its own stub drawable. URLs for both
 * images come from WebServiceApis using the model's player and team ids.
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
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.PlayerSummaryAdapter;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.PlayerSummaryModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

public class PlayerSummaryRow extends Fragment implements Items{

	PlayerSummaryModel model;
	Context mContext;
	long playerid;
	long teamid;
	WebServiceApis apis;
	CallAddr webService;
	/**
	 * There are two loaders so that the photo and the badge can each fall back to a different stub
	 * image.
	 */
	Loader playerImageLoader, teamBadgeLoader;
	ItemsAdapter adapter;
	PlayerSummaryAdapter playerSummaryAdapter;
	TeamStatsHeader header;

	ImageView playerImage,teamImage;
	TextView playerName,teamName,playerPosition,height,weight,age,regionName;

	/**
	 * Only the loaders and the API helper are prepared here; no view exists until getView runs.
	 */
	public PlayerSummaryRow(Context mContext,PlayerSummaryModel model){
		this.mContext = mContext;
		this.model = model;
		playerImageLoader = new Loader(mContext);
		teamBadgeLoader = new Loader(mContext);
		apis = new WebServiceApis(mContext);
		playerImageLoader.setStubId(R.drawable.demo_player);
		teamBadgeLoader.setStubId(R.drawable.demo_badge);
	}
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM;
	}

	@Override
	public String getTitle() {
		return "";
	}

	public PlayerSummaryModel getItem() {
		return model;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
		
		View view = inflater.inflate(R.layout.player_summary_row, container, false);

		// These fields are reassigned on each call, so they refer to the views of the most
		// recently built row.
		playerImage = (ImageView)view.findViewById(R.id.playerImage);
		playerName = (TextView)view.findViewById(R.id.playerName);
		teamImage = (ImageView)view.findViewById(R.id.teamImage);
		teamName = (TextView)view.findViewById(R.id.teamName);
		playerPosition = (TextView)view.findViewById(R.id.position);
		height = (TextView)view.findViewById(R.id.height);
		weight = (TextView)view.findViewById(R.id.weight);
		age = (TextView)view.findViewById(R.id.age);
		regionName = (TextView)view.findViewById(R.id.regionName);
		
		playerName.setText(model.getName());
		teamName.setText(model.getCurrentTeamName());
		playerPosition.setText(model.getPosition());
		// A height of 180 shows "180 cm"; 0 or any negative height shows "-". Weight follows the
		// same rule with "kg".
		height.setText(model.getHeight() <= 0 ? "-" : model.getHeight()+ " cm");
		weight.setText(model.getWeight() <= 0 ? "-" : model.getWeight() + " kg");
		// Age has no guard, so an age of 0 is shown as "0".
		age.setText(String.valueOf(model.getAge()));
		regionName.setText(model.getRegionName());
		
		// Both loads are started after the text is set, and the returned view is handed back
		// without waiting for the images.
		playerImageLoader.displayImage(apis.getPlayerPic(model.getPlayerid()), playerImage);
		teamBadgeLoader.displayImage(apis.getTeamBadge(model.getCurrentTeamId()), teamImage);
		
		return view;
	}
}
