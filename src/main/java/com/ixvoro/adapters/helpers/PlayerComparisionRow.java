/*
 * Shows a home player and an away player side by side, both taken from one TeamStatsModel. getView
 * inflates the comparison layout and fills each half with setValues, home first and then away. A
 * side whose player id is not positive shows a "No … Player Selected" message in place of its
 * details. Player pictures are loaded from the picture URL built by WebServiceApis.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.PlayerSummaryAdapter;
import com.ixvoro.interfaces.Items;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.TeamStatsModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

public class PlayerComparisionRow implements Items {

	Context mContext;
	Loader imageLoader, loader;
	WebServiceApis apis;
	ItemsAdapter adapter;
	PlayerSummaryAdapter playerSummaryAdapter;
	TeamStatsModel model;
	CallAddr webService;
	TeamStatsHeader header;
	ImageView playerImage;
	TextView playerName, playerPosValue, playerAgeValue, playerHeightValue,
			playerWeightValue;
	View homeLayoutView, awayLayoutView;

	public PlayerComparisionRow(Context mContext, TeamStatsModel model) {
		this.model = model;
		this.mContext = mContext;
		// Each row gets its own loader, configured with R.drawable.demo_player as its stub image.
		loader = new Loader(mContext);
		loader.setStubId(R.drawable.demo_player);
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

	/**
	 * Both halves are filled from the same model. Because setValues reassigns the shared view
	 * fields, they point at the away half's views after this returns.
	 */
	@Override
	public View getView(LayoutInflater viewInflater, View convertView,
			ViewGroup viewGroup) {
		View view = viewInflater.inflate(R.layout.player_comparison, viewGroup,
				false);
		homeLayoutView = view.findViewById(R.id.home_player_selected);
		awayLayoutView = view.findViewById(R.id.away_player_selected);
		setValues(homeLayoutView, model, true);
		setValues(awayLayoutView, model, false);
		return view;
	}

	/**
	 * The two halves use the same child ids. Each lookup is scoped to layoutView, so the same id
	 * finds a different view in each half.
	 */
	private void setValues(View layoutView, TeamStatsModel model,
			boolean isHomePlayer) {
		boolean shouldHide = false;
		RelativeLayout playerTitles = (RelativeLayout) layoutView
				.findViewById(R.id.home_player_titles);
		RelativeLayout playerValues = (RelativeLayout) layoutView
				.findViewById(R.id.home_player_values);
		playerImage = (ImageView) layoutView.findViewById(R.id.firstImage);
		playerName = (TextView) layoutView.findViewById(R.id.firstName);
		playerPosValue = (TextView) layoutView.findViewById(R.id.firstPosValue);
		playerAgeValue = (TextView) layoutView.findViewById(R.id.firstAgeValue);
		playerHeightValue = (TextView) layoutView
				.findViewById(R.id.firstHeightValue);
		playerWeightValue = (TextView) layoutView
				.findViewById(R.id.firstWeightValue);
		if (isHomePlayer) {
			// Only an id above 0 counts as a selected player. For shirt 10 and height 180, the
			// name line reads "10. " plus the name, and the height reads "180 cm".
			if (model.getHomePlayerId() > 0) {
				loader.displayImage(
						new WebServiceApis(mContext).getPlayerPic(model
								.getHomePlayerId()), playerImage);
				playerName.setText(model.getHomeShirtNumber() + ". "
						+ model.getHomeName());
				playerPosValue.setText(model.getHomePos());
				playerAgeValue.setText(model.getHomeAge() + "");
				playerHeightValue.setText(model.getHomeHeight() + " cm");
				playerWeightValue.setText(model.getHomeWeight() + " kg");
			} else {
                 shouldHide = true;
			}
		} else {

			// The away branch mirrors the home branch and reads the model's away fields.
			if (model.getAwayPlayerId() > 0) {
				loader.displayImage(
						new WebServiceApis(mContext).getPlayerPic(model
								.getAwayPlayerId()), playerImage);
				playerName.setText(model.getAwayShirtNumber() + ". "
						+ model.getAwayName());
				playerPosValue.setText(model.getAwayPos());
				playerAgeValue.setText(model.getAwayAge() + "");
				playerHeightValue.setText(model.getAwayHeight() + " cm");
				playerWeightValue.setText(model.getAwayWeight() + " kg");

			} else {
				shouldHide = true;

			}

		}
		// An unselected side hides its title and value blocks and keeps only the name line,
		// recoloured light grey, as a placeholder message.
		if (shouldHide) {
			playerTitles.setVisibility(View.GONE);
			playerValues.setVisibility(View.GONE);
			playerName.setText("No " + (isHomePlayer ? "Home" : "Away")
					+ " Player Selected");
			playerName.setTextColor(mContext.getResources().getColor(
					R.color.light_grey));
		}
	}

}
