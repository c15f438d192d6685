/*
 * Builds one disabled row of a characteristics list, for a list adapter that asks each item for
 * its own view. The row shows either a "No Significant <title>" message or the model's name with
 * an offensive or defensive icon on a level-coded background. setTitle and ValueInCharacteristics
 * only store values, and getView reads them when it builds the row, so call them before the row is
 * drawn.
 */
package com.ixvoro.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.DailyMatchFactCharacteristicsModel;
import com.ixvoro.utils.CommonUtils;

public class DailyMatchFactCharacteristicsAdapter implements Items {
	/**
	 * Defaults to true, so the row shows the model's data unless ValueInCharacteristics(false) is
	 * called. In that case playerSummary must be set, which means the one-argument constructor
	 * must be used.
	 */
	boolean valueInCharacteristicsBol=true;
	DailyMatchFactCharacteristicsModel playerSummary;

	public DailyMatchFactCharacteristicsAdapter() {}

	public DailyMatchFactCharacteristicsAdapter(
			DailyMatchFactCharacteristicsModel playerSummary) {
		this.playerSummary = playerSummary;
	}

	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return null;
	}
	/**
	 * Read only by getView to build the text of the no-value message.
	 */
	String title="";
	public void setTitle(String title){
		this.title=title;
	}
	
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}
	public void ValueInCharacteristics(boolean valueInCharacteristicsBol){
		this.valueInCharacteristicsBol=valueInCharacteristicsBol;
	}
	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup container) {
		// A new view is inflated on every call and convertView is ignored, so each call starts
		// from the layout's defaults.
		View view = inflater.inflate(R.layout.match_fact_characteristics_listitem, container,
				false);
		ImageButton strenghtImage = (ImageButton) view
				.findViewById(R.id.characteristics_image);
		TextView strenghtText = (TextView) view
				.findViewById(R.id.characteristics_text);
		TextView noValuecharacteristics_text = (TextView) view
				.findViewById(R.id.noValuecharacteristics_text);
		// All three views are hidden first and one branch then shows its own set. INVISIBLE keeps
		// each view's space, so the row height does not change between the two states.
		strenghtImage.setVisibility(View.INVISIBLE);
		strenghtText.setVisibility(View.INVISIBLE);
		noValuecharacteristics_text.setVisibility(View.INVISIBLE);
		noValuecharacteristics_text.setText("No Significant "+getTitle());
		if(!valueInCharacteristicsBol){
			strenghtImage.setVisibility(View.INVISIBLE);
			strenghtText.setVisibility(View.INVISIBLE);
			noValuecharacteristics_text.setVisibility(View.VISIBLE);
		}else{
			strenghtImage.setVisibility(View.VISIBLE);
			strenghtText.setVisibility(View.VISIBLE);
			noValuecharacteristics_text.setVisibility(View.INVISIBLE);
		
		// playerSummary is read only on this branch, so a row with no value never touches the
		// model.
		strenghtText.setText(playerSummary.getName());
		if (playerSummary.getIsOffensive()) {
			strenghtImage.setImageResource(R.drawable.offensive2x);
		} else {
			strenghtImage.setImageResource(R.drawable.defensive2x);
		}
		// "styles" is checked first, case-insensitively, so such a model is gray whatever its
		// level. Levels 1, 2, 4 and 5 each get their own color. Level 3 or any other value keeps
		// the layout's background.
		if (playerSummary.getCharacteristics().equalsIgnoreCase("styles")) {
			strenghtImage.setBackgroundColor(Color.GRAY);
		} else if (playerSummary.getLevel() == 1) {
			strenghtImage.setBackgroundColor(Color.parseColor("#FE202F"));
		} else if (playerSummary.getLevel() == 2) {
			strenghtImage.setBackgroundColor(Color.parseColor("#FB9943"));
		} else if (playerSummary.getLevel() == 4) {
			strenghtImage.setBackgroundColor(Color.parseColor("#6CBD57"));
		} else if (playerSummary.getLevel() == 5) {
			strenghtImage.setBackgroundColor(Color.parseColor("#589036"));
		}
		}
		return view;
	}
}
