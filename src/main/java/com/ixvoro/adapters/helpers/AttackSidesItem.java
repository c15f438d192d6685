/*
 * Builds a list row for the home and away teams that shows attack sides, or shot directions when
 * setShotDirections(true) is called before getView. getView inflates the chosen layout, writes the
 * six percentages as text through setValue, finds the largest of the six, and posts layout-time
 * work that sizes each arrow's tail in proportion to its value. In shot-direction mode the four
 * corner arrows are then captured to image files through CommonUtils.takeScreenShot and shown
 * rotated in their own ImageViews. Views and sizes live in fields that getView overwrites and the
 * posted runnables read only when they run.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.MatchStatsModel;
import com.ixvoro.utils.CommonUtils;

public class AttackSidesItem implements Items {

	MatchStatsModel model;

	double homeLeftPercent;
	double homeCenterPercent;
	double homeRightPercent;
	double awayLeftPercent;
	double awayCenterPercent;
	double awayRightPercent;
	double max;
	long maxSize;

	Context mContext;
	LinearLayout homeContainer;
	LinearLayout awayContainer;

	View leftTop;
	View leftCenter;
	View leftBottom;
	View rightTop;
	View rightCenter;
	View rightBottom;

	View leftTopImg;
	View leftCenterImg;
	View leftBottomImg;
	View rightTopImg;
	View rightCenterImg;
	View rightBottomImg;

	ImageView homeTopImg;
	ImageView homeBottomImg;
	ImageView awayTopImg;
	ImageView awayBottomImg;

	/**
	 * Picks the layout and whether the corner arrow images are looked up; both are decided inside
	 * getView, so it must be set before that call.
	 */
	boolean shotDirections = false;

	public AttackSidesItem(Context mContext, MatchStatsModel model) {
		this.model = model;
		this.mContext = mContext;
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

	public void setShotDirections(boolean draw) {
		shotDirections = draw;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup container) {
		View view = null;
		if (shotDirections)
			view = inflater.inflate(R.layout.shot_directions_row, null);
		else
			view = inflater.inflate(R.layout.match_stats_row, null);
		homeContainer = (LinearLayout) view.findViewById(R.id.home_container);
		awayContainer = (LinearLayout) view.findViewById(R.id.away_container);

		leftTop = view.findViewById(R.id.left_top_stat);
		leftCenter = view.findViewById(R.id.left_center_stat);
		leftBottom = view.findViewById(R.id.left_bottom_stat);
		rightTop = view.findViewById(R.id.right_top_stat);
		rightCenter = view.findViewById(R.id.right_center_stat);
		rightBottom = view.findViewById(R.id.right_bottom_stat);

		leftTopImg = view.findViewById(R.id.left_top_arrow);
		leftCenterImg = view.findViewById(R.id.left_center_arrow);
		leftBottomImg = view.findViewById(R.id.left_bottom_arrow);
		rightTopImg = view.findViewById(R.id.away_top_arrow);
		rightCenterImg = view.findViewById(R.id.away_center_arrow);
		rightBottomImg = view.findViewById(R.id.away_bottom_arrow);

		if (shotDirections) {
			// These four images are looked up only in the shot-direction layout and used only in
			// that mode.
			homeTopImg = (ImageView) view.findViewById(R.id.left_top_arrow_img);
			homeBottomImg = (ImageView) view
					.findViewById(R.id.left_bottom_arrow_img);
			awayTopImg = (ImageView) view
					.findViewById(R.id.away_top_arrow_img);
			awayBottomImg = (ImageView) view
					.findViewById(R.id.away_bottom_arrow_img);
		}

		View[] views = { leftTop, leftCenter, leftBottom, rightTop,
				rightCenter, rightBottom };
		for (int i = 0; i < views.length; i++) {
			setValue(views[i]);
		}
		homeLeftPercent = model.getHomeLeft();
		homeCenterPercent = model.getHomeCenter();
		// The bottom values feed the third arrow on each side.
		homeRightPercent = model.getHomeBottom();
		awayLeftPercent = model.getAwayLeft();
		awayCenterPercent = model.getAwayCenter();
		awayRightPercent = model.getAwayBottom();
		// The largest of the six values, so the biggest arrow gets the full available length and
		// the others scale against it.
		max = Math.max(
				Math.max(Math.max(
						Math.max(Math.max(homeLeftPercent, homeCenterPercent),
								homeRightPercent), awayLeftPercent),
						awayCenterPercent), awayRightPercent);
		// Widths are zero until layout, so measuring is posted to run after the container is laid
		// out; the nested post waits for leftTop as well.
		homeContainer.post(new Runnable() {
			@Override
			public void run() {
				// maxSize is a long, so halving drops the remainder: a 721 px container gives 360.
				maxSize = homeContainer.getWidth();
				if (shotDirections)
					maxSize /= 2;
				leftTop.post(new Runnable() {
					@Override
					public void run() {
						// In attack-sides mode the stat label beside each arrow takes room, so its
						// width is subtracted first.
						if (!shotDirections)
							maxSize = maxSize - leftTop.getWidth();
						resizeArrow(leftTopImg, homeLeftPercent, max, maxSize);
						resizeArrow(leftCenterImg, homeCenterPercent, max,
								maxSize);
						resizeArrow(leftBottomImg, homeRightPercent, max,
								maxSize);
						resizeArrow(rightTopImg, awayLeftPercent, max, maxSize);
						resizeArrow(rightCenterImg, awayCenterPercent, max,
								maxSize);
						resizeArrow(rightBottomImg, awayRightPercent, max,
								maxSize);
					}
				});

			}
		});

		return view;

	}

	/**
	 * Sets the tail width to value / max of (maxSize - 48), truncated to int: with maxSize 400,
	 * value 20 and max 40 the tail is 176 px wide. A zero value hides both nib and tail and leaves
	 * the width at 0. The later post runs after the new width is applied, and only then is a
	 * shot-direction arrow captured.
	 */
	private void resizeArrow(final View arrowView, double value, double max,
			double maxSize) {
		final View arrowNib = arrowView.findViewById(R.id.triangle_start);
		final View tailView = arrowView.findViewById(R.id.triangle_tail);
		int width = 0;
		if (0.0 == value) {
			arrowNib.setVisibility(View.GONE);
			tailView.setVisibility(View.GONE);
		} else
			width = (int) ((value / max) * (maxSize - 48));

		ViewGroup.LayoutParams params = tailView
				.getLayoutParams();
		params.width = width;
		tailView.setLayoutParams(params);
		tailView.invalidate();
		// Only the four corner arrows are captured; the center arrows have no case and stay as
		// drawn. Home top and away bottom turn 45 degrees, the other two -45.
		tailView.post(new Runnable() {
			@Override
			public void run() {
				if (shotDirections) {

					switch (arrowView.getId()) {
					case R.id.left_top_arrow:
						String topHomeImg = CommonUtils.takeScreenShot(
								mContext, arrowView, "left_top_arrow");
						// An empty path from takeScreenShot leaves the image view unchanged.
						if (!TextUtils.isEmpty(topHomeImg)) {
							Bitmap bitmap = BitmapFactory.decodeFile(topHomeImg);
							homeTopImg.setImageBitmap(bitmap);
							homeTopImg.setRotation(45);
						}

						break;

					case R.id.left_bottom_arrow:
						String bottomHomeImg = CommonUtils.takeScreenShot(
								mContext, arrowView, "left_bottom_arrow");
						if (!TextUtils.isEmpty(bottomHomeImg)) {
							Bitmap bitmap = BitmapFactory
									.decodeFile(bottomHomeImg);
							homeBottomImg.setImageBitmap(bitmap);
							homeBottomImg.setRotation(-45);
						}

						break;
					case R.id.away_top_arrow:
						String topAwayImg = CommonUtils.takeScreenShot(
								mContext, arrowView, "away_top_arrow");
						if (!TextUtils.isEmpty(topAwayImg)) {
							Bitmap bitmap = BitmapFactory.decodeFile(topAwayImg);
							awayTopImg.setImageBitmap(bitmap);
							awayTopImg.setRotation(-45);
						}
						break;

					case R.id.away_bottom_arrow:
						String bottomAwayImg = CommonUtils.takeScreenShot(
								mContext, arrowView, "away_bottom_arrow");
						if (!TextUtils.isEmpty(bottomAwayImg)) {
							Bitmap bitmap = BitmapFactory
									.decodeFile(bottomAwayImg);
							awayBottomImg.setImageBitmap(bitmap);
							awayBottomImg.setRotation(45);
						}

						break;

					}
				}
			}
		});
	}

	private void setValue(View v) {

		TextView value = (TextView) v.findViewById(R.id.stat_value);
		TextView title = (TextView) v.findViewById(R.id.stat_title);

		// Home titles read Left, Middle, Right from top to bottom while away titles are mirrored,
		// so the top away view shows getAwayLeft under "Right".
		switch (v.getId()) {
		case R.id.left_top_stat:
			// Values are printed as the model returns them, with no rounding.
			value.setText(model.getHomeLeft() + "%");
			title.setText("Left");
			break;
		case R.id.left_center_stat:
			value.setText(model.getHomeCenter() + "%");
			title.setText("Middle");
			break;

		case R.id.left_bottom_stat:
			value.setText(model.getHomeBottom() + "%");
			title.setText("Right");
			break;

		case R.id.right_top_stat:
			value.setText(model.getAwayLeft() + "%");
			title.setText("Right");
			break;
		case R.id.right_center_stat:
			value.setText(model.getAwayCenter() + "%");
			title.setText("Middle");
			break;

		case R.id.right_bottom_stat:
			value.setText(model.getAwayBottom() + "%");
			title.setText("Left");
			break;
		}
	}
}
