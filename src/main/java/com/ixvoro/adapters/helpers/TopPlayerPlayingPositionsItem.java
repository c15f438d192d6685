/*
 * Draws a player's playing positions as markers on a pitch image. The constructor builds a table
 * from position codes to grid coordinates, and getView inflates the pitch row and posts the start
 * of placement. getPositionMark walks the JSON array one entry at a time through the shared
 * counter. For each entry it skips Sub, adds a hidden marker, and in a posted runnable centres the
 * marker on the scaled coordinates, shows it and moves to the next entry. Markers, params and
 * counter are instance fields shared by every call, and getView resets counter to zero.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopPlayerPlayingPositionsItem implements Items {
	ImageView pitch_background, positionMark, backgroundPitch;
	JSONObject formationsObject;
	RelativeLayout.LayoutParams params;
	JSONArray array, positionCoordinates;
	JSONObject positionObj;
	Context mContext;
	RelativeLayout containerLayout;
	/**
	 * Index of the next array entry to place. It advances only after an entry is placed or
	 * skipped.
	 */
	int counter;
	public TopPlayerPlayingPositionsItem(Context mContext, JSONArray array) {
		this.array = array;
		counter = 0;
		this.mContext = mContext;
		try {
			// Pitch coordinates of each position on a 10 x 10 grid
			String formationsStr = "{\"GK\": [1, 5],\"DL\": [2, 8],\"DC\": [2, 5],\"DR\": [2, 2],\"DML\": [3.5, 8],\"DMC\": [3.5, 5],\"DMR\": [3.5, 2],\"ML\": [5, 8],\"MC\": [5, 5],\"MR\": [5, 2],\"AML\": [6.5, 8],\"AMC\": [6.5, 5],\"AMR\": [6.5, 2],\"FWL\": [8, 8],\"FW\": [8, 5],\"FWR\": [8, 2],\"Sub\": [0, 0]}";
			formationsObject = new JSONObject(formationsStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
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
		View view = inflater.inflate(R.layout.playing_position_row, container,
				false);
		backgroundPitch = (ImageView) view.findViewById(R.id.pitch_background);
		containerLayout = (RelativeLayout) view;
		counter = 0;
		// Placement starts after the container is laid out, so the pitch image already has a width
		// and height.
		containerLayout.post(new Runnable() {

			@Override
			public void run() {
				getPositionMark();
			}
		});
		return view;
	}

	// Places one marker per position, moving to the next once the marker has been laid out
	private void getPositionMark() {
		// Stops when counter reaches the array length. Each entry must be an object with a
		// position field.
		if (counter < array.length()) {
			positionMark = new ImageView(mContext);
			positionMark.setImageResource(R.drawable.position_indicator);
			try {
				positionObj = array.getJSONObject(counter);
				String position = positionObj.getString("position");
				// Sub entries, matched case-insensitively, get no marker and advance at once.
				if (position.toLowerCase(Locale.ENGLISH).equals("sub")) {
					counter++;
					getPositionMark();
				} else {

					// A position missing from the table throws JSONException. That entry gets no
					// marker and placement goes on with the next.
					positionCoordinates = formationsObject
							.getJSONArray(position);

					// x is the first coordinate over 10, and y is one minus the second over 10. So
					// MC at [5, 5] maps to x 0.5, y 0.5, and DL at [2, 8] maps to x 0.2, y 0.2 of
					// the pitch.
					final double x = (positionCoordinates.getDouble(0) / 10);
					final double y = 1 - (positionCoordinates.getInt(1) / 10.0);
					params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					final ImageView mark = positionMark;
					positionMark.post(new Runnable() {

						@Override
						public void run() {
							// A marker whose container is no longer the current view belongs to
							// a placement that a rebuilt view replaced, so that placement ends.
							if (mark.getParent() != containerLayout)
								return;
							// The offset is the pitch size times the fraction, minus half the
							// marker size so the marker centres on the point. For MC, a 600 px
							// wide pitch and a 40 px marker give a left margin of 600 × 0.5 − 20 =
							// 280.
							int left = (int) (Math.round(backgroundPitch
									.getWidth() * x));
							left = left - positionMark.getWidth() / 2;
							int top = (int) (Math.round(backgroundPitch
									.getHeight() * y));
							top = top - positionMark.getHeight() / 2;
							params.setMargins(left, top, 0, 0);
							positionMark.setLayoutParams(params);
							positionMark.invalidate();
							positionMark.setVisibility(View.VISIBLE);
							// The next entry starts only from here, after this marker is placed,
							// so entries are handled strictly in array order.
							counter++;
							getPositionMark();
						}
					});
					// The marker is attached hidden, so it is measured before it is moved into
					// place and shown.
					containerLayout.addView(positionMark);
					positionMark.setVisibility(View.INVISIBLE);
				}
			} catch (JSONException e) {
				// Any JSON error on this entry, such as a missing position field or a non-object
				// entry, skips it and continues with the next.
				e.printStackTrace();
				counter++;
				getPositionMark();
			}
		}
	}

}
