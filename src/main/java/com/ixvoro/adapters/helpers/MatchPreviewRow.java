/*
 * Draws a football pitch image for one side of a match preview and places each probable starter's
 * name on it as a label. The constructor parses a fixed table that maps formation names to eleven
 * [row, column] grid points. setPitchType then picks the pitch drawable, that side's lineup and
 * the matching coordinate list, and it must run before getView. getView inflates the row and, once
 * the pitch has a size, starts a chain in which generatePlayerPositions places one label per step.
 * The posted runnables and the next step share the fields x, y, formationItem, params and counter.
 */
package com.ixvoro.adapters.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvoro.R;
import com.ixvoro.customviews.AutoResizeTextView;
import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchPreviewRow implements Items {

	Context mContext;
	RelativeLayout layout;
	ImageView groundPitch;
	/**
	 * Fractions of the pitch width (x) and height (y) for the player being placed.
	 * generatePlayerPositions sets them and its posted runnable reads them.
	 */
	double x, y;
	AutoResizeTextView formationItem;
	DecimalFormat ratingFormat;
	LayoutInflater viewInflater;
	RelativeLayout.LayoutParams params;
	Drawable drawable;
	/**
	 * Index of the next player to place. getView resets it to 0, and it goes up only after the
	 * previous label has been positioned.
	 */
	int counter = 0;
	CommonUtils.PITCH_TYPE pitchType = CommonUtils.PITCH_TYPE.HOME_PITCH;
	public String TAG = "MatchPreviewRow";
	/**
	 * Maps each formation name to eleven [row, column] pairs on a 1–9 grid. The row becomes the
	 * vertical position and the column the horizontal one.
	 */
	JSONObject formationsObj;
	JSONArray previewFormations;
	/**
	 * Lineup entries, each read for its "name", matched by index to the coordinate pairs in
	 * previewFormations.
	 */
	JSONArray formationsArray;
	JSONObject previewObj;
	String formationsKey;
	/**
	 * Drawable resource id for the pitch. It stays 0 until setPitchType runs.
	 */
	int pitch;

	public MatchPreviewRow(Context context, JSONObject previewObj) {
		mContext = context;
		this.previewObj = previewObj;
		ratingFormat = new DecimalFormat("0.0");
		viewInflater = LayoutInflater.from(context);
		try {
			// The constant table is parsed once per instance. If parsing fails, formationsObj
			// stays null, and the lookup in setPitchType then throws and is printed.
			formationsObj=new JSONObject("{\"4-4-2\": [[1,5],[3,8],[3,6],[3,4],[3,2],[6,8],[6,6],[6,4],[6,2],[9,4],[9,6]],\"4-2-2-2\": [[1,5],[3,8],[3,6],[3,4],[3,2],[5,6],[5,4],[7,6],[7,4],[9,4],[9,6]],\"4-3-3\": [[1,5],[3,8],[3,6],[3,4],[3,2],[6,7],[6,5],[6,3],[9,7],[9,5],[9,3]],\"4-5-1\": [[1,5],[3,8],[3,6],[3,4],[3,2],[6,9],[6,7],[6,5],[6,3],[6,1],[9,5]],\"3-5-2\": [[1,5],[3,7],[3,5],[3,3],[6,9],[6,7],[6,5],[6,3],[6,1],[9,6],[9,4]],\"3-4-3\": [[1,5],[3,7],[3,5],[3,3],[6,8],[6,6],[6,4],[6,2],[9,7],[9,5],[9,3]],\"3-5-1-1\": [[1,5],[3,7],[3,5],[3,3],[5,9],[5,7],[5,5],[5,3],[5,1],[7,5],[9,5]],\"3-4-2-1\": [[1,5],[3,7],[3,5],[3,3],[5,8],[5,6],[5,4],[5,2],[7,4],[7,6],[9,5]],\"3-4-1-2\": [[1,5],[3,7],[3,5],[3,3],[5,8],[5,6],[5,4],[5,2],[7,5],[9,4],[9,6]],\"4-3-1-2\": [[1,5],[3,8],[3,6],[3,4],[3,2],[5,7],[5,5],[5,3],[7,5],[9,6],[9,4]],\"4-3-2-1\": [[1,5],[3,8],[3,6],[3,4],[3,2],[5,7],[5,5],[5,3],[7,6],[7,4],[9,5]],\"4-2-3-1\": [[1,5],[3,8],[3,6],[3,4],[3,2],[5,6],[5,4],[7,7],[7,5],[7,3],[9,5]],\"4-2-1-3\": [[1,5],[3,8],[3,6],[3,4],[3,2],[5,6],[5,4],[7,5],[9,7],[9,5],[9,3]],\"4-1-3-2\": [[1,5],[3,8],[3,6],[3,4],[3,2],[5,5],[7,7],[7,5],[7,3],[9,6],[9,4]],\"4-4-1-1\": [[1,5],[3,8],[3,6],[3,4],[3,2],[5,8],[5,6],[5,4],[5,2],[7,5],[9,5]],\"4-1-4-1\": [[1,5],[3,8],[3,6],[3,4],[3,2],[5,5],[7,8],[7,6],[7,4],[7,2],[9,5]],\"5-4-1\": [[1,5],[3,9],[3,7],[3,5],[3,3],[3,1],[6,8],[6,6],[6,4],[6,2],[9,5]]}");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills pitch, formationsArray and formationsKey from the preview JSON for the chosen side,
	 * then resolves the key in the formation table. If the key is not in the table, the exception
	 * is printed and previewFormations keeps its earlier value, which is null on the first call.
	 */
	public void setPitchType(CommonUtils.PITCH_TYPE pitchType) {
		this.pitchType = pitchType;
		switch (pitchType) {
		case HOME_PITCH:
			this.pitch = R.drawable.home_preview_pitch;
			try {
				this.formationsArray = previewObj
						.getJSONArray("homeProbableLineup");
				this.formationsKey = previewObj.getString("homeFormation");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case AWAY_PITCH:
			this.pitch = R.drawable.away_preview_pitch;
			try {
				this.formationsArray = previewObj
						.getJSONArray("awayProbableLineup");
				this.formationsKey = previewObj.getString("awayFormation");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// Any other pitch type leaves the drawable, lineup and key as they were before this call.
		default:
			break;
		}
		try {
			this.previewFormations = formationsObj
					.getJSONArray(formationsKey);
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

	/**
	 * A fresh row is inflated on every call and convertView is ignored, so each call places all
	 * players again on new views.
	 */
	@Override
	public View getView(LayoutInflater viewInflater, View convertView,
			final ViewGroup viewGroup) {
		View view = viewInflater.inflate(R.layout.formations_row, viewGroup,
				false);
		final ImageView groundPitch = (ImageView) view.findViewById(R.id.pitch);
		layout = (RelativeLayout) view.findViewById(R.id.pitch_positions);
		this.groundPitch = groundPitch;
		groundPitch.setImageResource(pitch);

		// The pitch has no width or height until it is laid out. Posting the start defers
		// placement until then, and counter is reset so a rebuilt row begins with the first
		// player.
		groundPitch.post(new Runnable() {

			@Override
			public void run() {
				counter = 0;
				generatePlayerPositions(viewGroup);
			}
		});

		return view;
	}

	// Places one player per call; the next one is placed once this one has been laid out.
	@SuppressLint("NewApi")
	private void generatePlayerPositions(final ViewGroup viewGroup) {
		try {

			// The chain ends once every coordinate pair of the formation has been used. The bound
			// comes from previewFormations, not from the lineup.
			if (counter > previewFormations.length() - 1) {
				return;
			}
			// The same index picks both the lineup name and the coordinate pair, so the i-th
			// listed player goes to the i-th position of the formation.
			JSONObject subObject = formationsArray.getJSONObject(counter);
			View view = viewInflater.inflate(R.layout.match_preview_item,
					viewGroup, false);
			formationItem = (AutoResizeTextView) view
					.findViewById(R.id.match_preview_item);
			formationItem.setGravity(Gravity.CENTER);
			// View.setBackground exists from API 16. Older devices take the deprecated
			// setBackgroundDrawable, and the method's NewApi suppression covers the guarded call.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				formationItem.setBackground(mContext.getResources()
						.getDrawable(R.drawable.match_preview_item));
			} else {
				formationItem.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.match_preview_item));
			}
			formationItem.setText(subObject.getString("name"));
			params = new RelativeLayout.LayoutParams(formationItem
					.getLayoutParams().width, formationItem.getLayoutParams().height);
			JSONArray coordinates = previewFormations.getJSONArray(counter);

			// For the pair [3,8], the home side gets x = 0.8 and y = 0.3. The away side gets x = 1
			// − 0.8 = 0.2 and y = 1 − 0.3 = 0.7, so its formation is mirrored from the opposite
			// end.
			switch (pitchType) {
			case AWAY_PITCH:
				this.x = 1 - coordinates.getDouble(1) / 10;
				this.y = 1 - coordinates.getDouble(0) / 10;
				break;

			default:
				this.x = coordinates.getDouble(1) / 10;
				this.y = coordinates.getDouble(0) / 10;
				break;
			}

			// The runnable reads the shared fields before anything else changes them. It is the
			// one that calls the next step after counter++, so it always sees its own player's
			// values.
			formationItem.post(new Runnable() {

				@Override
				public void run() {
					// Subtracting half the label size centres the label on the point. For example,
					// a 500 px pitch, x = 0.8 and a 60 px label give a left margin of 400 − 30 =
					// 370.
					int left = (int) Math.round(groundPitch.getWidth() * x
							- (formationItem.getLayoutParams().width / 2.0f));
					int top = (int) Math.round(groundPitch.getHeight() * y
							- (formationItem.getLayoutParams().height / 2.0f));
					params.setMargins(left, top, 0, 0);
					formationItem.setLayoutParams(params);
					formationItem.setVisibility(View.VISIBLE);
					formationItem.invalidate();
					counter++;
					generatePlayerPositions(viewGroup);
				}
			});
			layout.addView(formationItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
