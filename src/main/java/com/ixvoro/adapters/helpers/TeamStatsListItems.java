/*
 * Draws one comparison row for a team statistic: a title, home and away values, and two bars sized
 * by each side's share of the model's total value. Flags set before getView choose the bar
 * colouring, whether values show as position labels, and whether bars are sized by LinearLayout
 * weights or by measured pixel widths. Pixel widths are applied in posted runnables, because the
 * reference track widths exist only after layout. For attempt-type stats with goals, extra goal
 * bars and a goals/attempts label are added to the row.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.TeamStatsModel;
import com.ixvoro.utils.CommonUtils;

public class TeamStatsListItems implements Items {
	static final String TAG = "TeamStatsListItems";

	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM;
	}

	@Override
	public String getTitle() {
		// The title comes straight from the model and is also the key for the decimal-display
		// check in getView.
		return model.getTitle();
	}

	TeamStatsModel model;
	Context mContext;

	/**
	 * The model must be non-null, since it is logged immediately.
	 */
	public TeamStatsListItems(Context context, TeamStatsModel model) {
		this.model = model;
		mContext = context;
		Log.v(TAG, model.toString());
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	String tableStr = "";

	public void tableStr(String str) {
		tableStr = str;
	}

	/**
	 * possessionLayout switches bar sizing to layout weights; valueForSummaryBol swaps which side
	 * gets more_progress.
	 */
	boolean possessionLayout, valueForSummaryBol;

	public void setPossessionLayout(boolean flag) {
		possessionLayout = flag;
	}

	boolean sameColor = false;

	public void setSameColor(boolean sameColor) {
		this.sameColor = sameColor;
	}

	boolean isPositionText = false;

	public void setPositionText(boolean positionText) {
		this.isPositionText = positionText;
	}

	public void valueForSummary(boolean flag) {
		valueForSummaryBol = flag;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup container) {
		View view = inflater.inflate(R.layout.team_statistics_row, container,
				false);
		final RelativeLayout home, away;
		home = (RelativeLayout) view.findViewById(R.id.home_progress);
		away = (RelativeLayout) view.findViewById(R.id.away_progress);
		final TextView homeStaticsVal, awayStaticsVal;
		homeStaticsVal = (TextView) view
				.findViewById(R.id.home_statistics_value);
		awayStaticsVal = (TextView) view
				.findViewById(R.id.away_statistics_value);
		TextView statisticsTitle = (TextView) view
				.findViewById(R.id.statistics_value_title);
		final View homeSecondaryProgress, awaySecondaryProgress;
		homeSecondaryProgress = view
				.findViewById(R.id.home_secondary_progress);
		awaySecondaryProgress = view
				.findViewById(R.id.away_secondary_progress);
		final View homeProgress, awayProgress, homeGoalProgress, awayGoalProgress;
		homeProgress = view.findViewById(R.id.home_statistics_progress);
		awayProgress = view.findViewById(R.id.away_statistics_progress);
		homeGoalProgress = view
				.findViewById(R.id.home_goal_statistics_progress);
		awayGoalProgress = view
				.findViewById(R.id.away_goal_statistics_progress);
		statisticsTitle.setText(model.getTitle());
		// sameColor takes priority over valueForSummary, which takes priority over the plain rule.
		// In the plain rule the larger value gets more_progress, so home 7 against away 3 colours
		// home more_progress. Summary mode swaps this, so 7 against 3 colours away more_progress.
		// Ties colour both sides more_progress in every mode.
		if (sameColor) {
			homeProgress.setBackgroundColor(mContext.getResources().getColor(
					R.color.more_progress));
			awayProgress.setBackgroundColor(mContext.getResources().getColor(
					R.color.more_progress));
		} else if (valueForSummaryBol) {
			if (model.getHomeValue() > model.getAwayValue()) {
				homeProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.less_progress));
				awayProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.more_progress));
			} else if (model.getHomeValue() == model.getAwayValue()) {
				homeProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.more_progress));
				awayProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.more_progress));
			} else {
				homeProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.more_progress));
				awayProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.less_progress));
			}
		} else {
			if (model.getHomeValue() > model.getAwayValue()) {
				homeProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.more_progress));
				awayProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.less_progress));
			} else if (model.getHomeValue() == model.getAwayValue()) {
				homeProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.more_progress));
				awayProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.more_progress));
			} else {
				homeProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.less_progress));
				awayProgress.setBackgroundColor(mContext.getResources()
						.getColor(R.color.more_progress));
			}
		}
		String homeValText = "", awayValText = "";

		// Values are truncated to int, so 6.8 becomes 6, or turned into a label by
		// CommonUtils.getPositionValue when isPositionText is set. Adding an empty string makes
		// either branch a String.
		homeValText = (isPositionText ? CommonUtils
				.getPositionValue((int) model.getHomeValue()) : (int) model
				.getHomeValue())
				+ "";
		awayValText = (isPositionText ? CommonUtils
				.getPositionValue((int) model.getAwayValue()) : (int) model
				.getAwayValue())
				+ "";
		// These stats are shown with their decimals
		if (model.getTitle().equals("IxvoRo Rating")
				|| model.getTitle().equals("Aerials won pG")
				|| model.getTitle().equals("Shots pG")) {
			// The raw double is printed here, so 6.8 stays 6.8 and a whole value appears as 7.0.
			homeStaticsVal.setText(model.getHomeValue() + "");
			awayStaticsVal.setText(model.getAwayValue() + "");
		} else {
			homeStaticsVal.setText(homeValText);
			awayStaticsVal.setText(awayValText);
		}

		// Attempt-type stats with at least one goal show goal bars and relabel the values as
		// goals/attempts. For example, 2 goals from 9.0 shots becomes 2/9, replacing the text set
		// above.
		if (model.isAttemptTypes()) {
			if (model.getTotalGoal() > 0) {
				homeGoalProgress.setVisibility(View.VISIBLE);
				awayGoalProgress.setVisibility(View.VISIBLE);
				// Sizing is deferred until after layout, when the secondary track has a width. The
				// goal bar is that width times homeGoal over totalValue, so 400 px with 2 of 20
				// gives 40 px, right-aligned in its parent.
				homeGoalProgress.post(new Runnable() {

					@Override
					public void run() {
						RelativeLayout.LayoutParams layoutParams;
						double percentageOfwidth;
						int width;
						percentageOfwidth = (double) model.getHomeGoal()
								/ (double) model.getTotalValue();
						width = (int) (Math.round(homeSecondaryProgress
								.getWidth() * percentageOfwidth));
						layoutParams = new RelativeLayout.LayoutParams(width,
								RelativeLayout.LayoutParams.MATCH_PARENT);
						layoutParams
								.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						homeGoalProgress.setLayoutParams(layoutParams);
					}
				});
				// The away goal bar uses the same ratio with awayGoal but gets no alignment rule,
				// so it sits at its parent's default top-left position.
				awayGoalProgress.post(new Runnable() {

					@Override
					public void run() {
						RelativeLayout.LayoutParams layoutParams;
						double percentageOfwidth;
						int width;
						percentageOfwidth = (double) model.getAwayGoal()
								/ (double) model.getTotalValue();
						width = (int) (Math.round(awaySecondaryProgress
								.getWidth() * percentageOfwidth));
						layoutParams = new RelativeLayout.LayoutParams(width,
								RelativeLayout.LayoutParams.MATCH_PARENT);
						awayGoalProgress.setLayoutParams(layoutParams);
					}
				});
				homeStaticsVal.setText(model.getHomeGoal() + "/"
						+ (int) model.getHomeValue());
				awayStaticsVal.setText(model.getAwayGoal() + "/"
						+ (int) model.getAwayValue());
			}
		}
		// Each side's container gets a weight equal to its share of the total, so 60 and 40 of 100
		// give weights 0.6 and 0.4. The containers' existing params must be LinearLayout params
		// for the cast to succeed.
		if (possessionLayout) {
			float homePossessionValue = (float) model.getHomeValue()
					/ (float) model.getTotalValue();
			float awayPossessionValue = (float) model.getAwayValue()
					/ (float) model.getTotalValue();
			LinearLayout.LayoutParams homeLayoutParams = (android.widget.LinearLayout.LayoutParams) home
					.getLayoutParams();
			homeLayoutParams.weight = homePossessionValue;
			home.setLayoutParams(homeLayoutParams);

			LinearLayout.LayoutParams awayLayoutParams = (android.widget.LinearLayout.LayoutParams) away
					.getLayoutParams();
			awayLayoutParams.weight = awayPossessionValue;
			away.setLayoutParams(awayLayoutParams);
		} else {
			// Each bar is sized in pixels after layout as its value over the total times its
			// secondary track width, so 300 px times 45/100 rounds to 135 px. The home bar is
			// right-aligned and the away bar is not.
			homeProgress.post(new Runnable() {

				@Override
				public void run() {
					double percentageOfwidth;
					RelativeLayout.LayoutParams layoutParams;
					int width;
					percentageOfwidth = (double) model.getHomeValue()
							/ (double) model.getTotalValue();
					width = (int) (Math.round(homeSecondaryProgress.getWidth()
							* percentageOfwidth));
					layoutParams = new RelativeLayout.LayoutParams(width,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					homeProgress.setLayoutParams(layoutParams);
				}
			});
			awayProgress.post(new Runnable() {

				@Override
				public void run() {
					double percentageOfwidth;
					RelativeLayout.LayoutParams layoutParams;
					int width;
					percentageOfwidth = (double) model.getAwayValue()
							/ (double) model.getTotalValue();
					width = (int) (Math.round(awaySecondaryProgress.getWidth()
							* percentageOfwidth));
					layoutParams = new RelativeLayout.LayoutParams(width,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					awayProgress.setLayoutParams(layoutParams);
				}
			});
		}

		return view;
	}

}
