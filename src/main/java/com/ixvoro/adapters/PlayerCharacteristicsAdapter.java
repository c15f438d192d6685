/*
 * Builds one disabled characteristics row for a list adapter that asks each item for its own view.
 * The row shows the model's name beside an offensive or defensive icon, and its container is
 * colored by category and level. Unlike the daily-match variant, it always shows data and has no
 * empty state.
 */
package com.ixvoro.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.PlayerCharacteristicsModel;
import com.ixvoro.utils.CommonUtils;

public class PlayerCharacteristicsAdapter implements Items {
	PlayerCharacteristicsModel playerSummary;

	public PlayerCharacteristicsAdapter(PlayerCharacteristicsModel playerSummary) {
		this.playerSummary = playerSummary;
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
		// A new view is inflated on every call and convertView is ignored.
		View view = inflater.inflate(R.layout.characteristics_listitem, container,
				false);
		LinearLayout imageBackgroud=(LinearLayout)view.findViewById(R.id.characteristics_image_container);
		ImageView strenghtImage = (ImageView) view
				.findViewById(R.id.characteristics_image);
		TextView strenghtText = (TextView) view
				.findViewById(R.id.characteristics_text);
		if (playerSummary.getIsOffensive()) {
			strenghtImage.setImageResource(R.drawable.offensive2x);
		} else {
			strenghtImage.setImageResource(R.drawable.defensive2x);
		}
		// setPadding takes pixels, so the container's background color shows as a 5-pixel frame
		// around the icon.
		imageBackgroud.setPadding(5, 5, 5, 5);
		// "styles" is checked first, case-insensitively, and wins over any level. Checking level 2
		// before level 1 changes nothing, because the levels are distinct values. Level 3 or any
		// other value keeps the layout's background.
		if (playerSummary.getCharacteristics().equalsIgnoreCase("styles")) {
			imageBackgroud.setBackgroundColor(Color.GRAY);
		} else if (playerSummary.getLevel() == 2) {
			imageBackgroud.setBackgroundColor(Color.parseColor("#FB9943"));
		} else if (playerSummary.getLevel() == 1) {
			imageBackgroud.setBackgroundColor(Color.parseColor("#FE202F"));
		} else if (playerSummary.getLevel() == 4) {
			imageBackgroud.setBackgroundColor(Color.parseColor("#6CBD57"));
		} else if (playerSummary.getLevel() == 5) {
			imageBackgroud.setBackgroundColor(Color.parseColor("#589036"));
		}
		strenghtText.setText(playerSummary.getName());
		return view;
	}
}
