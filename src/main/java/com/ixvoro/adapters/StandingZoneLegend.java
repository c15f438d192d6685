/*
 * Builds one legend row for a standings table zone. The zone name from the model goes into a text
 * view, and the zone's group id picks a coloured drawable for the small shape view beside it.
 * Group ids 1 through 8 each map to their own drawable, and any other id leaves the swatch
 * transparent. The row is disabled and typed as LIST_ITEM, and the stored Context is used only to
 * load those drawables.
 */
package com.ixvoro.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.MatchFactStandingsModel;
import com.ixvoro.utils.CommonUtils;

public class StandingZoneLegend implements Items {
	Context context;
	MatchFactStandingsModel model;

	public StandingZoneLegend(Context mContext, MatchFactStandingsModel model) {
		context = mContext;
		this.model = model;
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

	@SuppressLint("NewApi")
	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup parent) {
		View view = inflater.inflate(R.layout.standing_zone_footer, parent,
				false);
		
		View standingZoneColor = view.findViewById(R.id.standing_zone_legend_icon);// shape view for the zone colour
		TextView standingZoneTitle = (TextView) view.findViewById(R.id.standing_zone_legend_name);// this is for the standing zone title 
		
		
		
		// this statement will set the title for the standings zone in the table
		standingZoneTitle.setText(model.getStandingsZoneName());
		
		
		// now we have to check for the colors 
		Drawable drawable = null;
		// Example: group id 3 selects third_standing, while 0 or 9 matches no case and leaves
		// drawable null.
		switch(model.getStandingsZoneGroupId()){
		case 1:
			drawable = context.getResources().getDrawable(R.drawable.standing_textview);
			break;
		case 2:
			drawable = context.getResources().getDrawable(R.drawable.second_standing);
			break;
		case 3:
			drawable = context.getResources().getDrawable(R.drawable.third_standing);
			break;
		case 4:
			drawable = context.getResources().getDrawable(R.drawable.fourth_standing);
			break;
		case 5:
			drawable = context.getResources().getDrawable(R.drawable.fifth_standing);
			break;
		case 6:
			drawable = context.getResources().getDrawable(R.drawable.sixth_standing);
			break;
		case 7:
			drawable = context.getResources().getDrawable(R.drawable.seventh_standing);
			break;
		case 8:
			drawable = context.getResources().getDrawable(R.drawable.eight_standing);
			break;
		}
		if(drawable!=null){
			// setBackground exists only from API 16, which is why NewApi lint is suppressed.
			// Because the test is "> 16", API 16 itself also takes the older setBackgroundDrawable
			// path.
			if (Build.VERSION.SDK_INT > 16) {
				standingZoneColor.setBackground(drawable);
			}else{
				standingZoneColor.setBackgroundDrawable(drawable);
			}
		}else{
			// With no matching group id, the icon's background is replaced by a transparent
			// colour, so unknown zones show no swatch.
			standingZoneColor.setBackgroundColor(Color.TRANSPARENT);
		}
		
		
		
		return view;
	}

}
