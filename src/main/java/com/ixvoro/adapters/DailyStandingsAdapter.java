/*
 * Builds one row of a standings table, or its header row, for a list adapter that asks each item
 * for its own view. Flags set before drawing choose the layout. A standing-zone row shows only the
 * zone name. Otherwise the streak flag picks streak columns or table columns, and the orientation
 * flag picks a compact or a full set of columns. Rows of type HEADER_ITEM get gray text and a
 * blank position and are disabled. After the columns are filled, the zone group id 1–8 picks a
 * drawable for the position cell's background.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.MatchFactStandingsModel;
import com.ixvoro.utils.CommonUtils;

public class DailyStandingsAdapter implements Items {
	MatchFactStandingsModel matchFactStandingsModel;
	/**
	 * These fields hold the views of the row built by the latest getView call, and each call
	 * overwrites them. The two private visibility helpers act on that latest row only.
	 */
	TextView teamTextView, firstTTextView, secondDTextView, thirdTextView,
			fourTextView, fiveTextView, sixTextView, sevenTextView,
			eightextView, noOfCountTextView;
	int standingZoneInt;
	/**
	 * When true, getView shows only the zone name on a white background and sets no stat columns.
	 */
	boolean standingZone = false;
	/**
	 * When true, the row shows streak columns instead of table columns.
	 */
	boolean fromStreaks = false;
	/**
	 * Defaults to true, which picks the compact column set. false picks the full set.
	 */
	boolean screenOrientationBoolean = true;
	/**
	 * Defaults to LIST_ITEM. HEADER_ITEM makes the row disabled and grays its text.
	 */
	CommonUtils.ROW_TYPE itemType = CommonUtils.ROW_TYPE.LIST_ITEM;
	Context context;

	public DailyStandingsAdapter(Context mContext, MatchFactStandingsModel matchFactStandingsModel) {
		this.matchFactStandingsModel = matchFactStandingsModel;
		context = mContext;
	}

	public MatchFactStandingsModel getMatchFactStandingsModel() {
		return matchFactStandingsModel;
	}

	public CommonUtils.ROW_TYPE getViewType() {
		return itemType;
	}

	public void setItemType(CommonUtils.ROW_TYPE itemType) {
		this.itemType = itemType;
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public boolean isEnabled() {
		// Header rows can't be selected, and every other row type can.
		if (itemType == CommonUtils.ROW_TYPE.HEADER_ITEM) {
			return false;
		}
		return true;
	}

	public void comingFromStreaks(boolean fromStreaks) {
		this.fromStreaks = fromStreaks;
	}

	public void standingZone(boolean standingZone) {
		this.standingZone = standingZone;
	}

	public void getValueFromScreenOrientation(boolean screenOrientationBoolean) {
		this.screenOrientationBoolean = screenOrientationBoolean;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup container) {
		View view = inflater.inflate(R.layout.standings_items, container, false);
		teamTextView = (TextView) view.findViewById(R.id.teamTextView);
		firstTTextView = (TextView) view.findViewById(R.id.firstTTextView);
		secondDTextView = (TextView) view.findViewById(R.id.secondDTextView);
		thirdTextView = (TextView) view.findViewById(R.id.thirdTextView);
		fourTextView = (TextView) view.findViewById(R.id.fourTextView);
		fiveTextView = (TextView) view.findViewById(R.id.fiveTextView);
		sixTextView = (TextView) view.findViewById(R.id.sixTextView);
		sevenTextView = (TextView) view.findViewById(R.id.sevenTextView);
		eightextView = (TextView) view.findViewById(R.id.eightextView);
		noOfCountTextView = (TextView) view.findViewById(R.id.noOfCountTextView);
		// The home team's row and the away team's row get the same shaded background, and all
		// other rows are transparent.
		if (matchFactStandingsModel.getTeamName().equals(matchFactStandingsModel.getHomeName())) {
			((RelativeLayout) view).setBackgroundColor(Color.rgb(238, 238, 238));
		} else if (matchFactStandingsModel.getTeamName().equals(matchFactStandingsModel.getAwayName())) {
			((RelativeLayout) view).setBackgroundColor(Color.rgb(238, 238, 238));
		} else {
			((RelativeLayout) view).setBackgroundColor(Color.TRANSPARENT);
		}
		if (standingZone) {
			teamTextView.setText(matchFactStandingsModel.getStandingsZoneName());
			((RelativeLayout) view).setBackgroundColor(Color.WHITE);
		} else {
			// The position goes in noOfCountTextView. Header rows blank it again in each branch
			// below.
			noOfCountTextView.setText(matchFactStandingsModel.getR());
			teamTextView.setText(matchFactStandingsModel.getTeamName());
			if (!fromStreaks) {
				// The compact table uses three columns: played in eightextView, goal difference in
				// secondDTextView and points in firstTTextView.
				if (screenOrientationBoolean) {
					eightextView.setText(matchFactStandingsModel.getP());
					secondDTextView.setText(matchFactStandingsModel.getGd());
					firstTTextView.setText(matchFactStandingsModel.getPts());
					// The header check comes after the setText calls, so a header row shows the
					// model's values in gray.
					if (getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						noOfCountTextView.setText("");
						teamTextView.setTextColor(Color
								.rgb(136, 136, 136));
						eightextView.setTextColor(Color.rgb(
								136, 136, 136));
						secondDTextView
								.setTextColor(Color.rgb(136,
										136, 136));
						firstTTextView.setTextColor(Color.rgb(
								136, 136, 136));
					}
					eightextView.setVisibility(View.VISIBLE);
					secondDTextView.setVisibility(View.VISIBLE);
					firstTTextView.setVisibility(View.VISIBLE);
				} else {
					eightextView.setText(matchFactStandingsModel.getP());
					sevenTextView.setText(matchFactStandingsModel.getW());
					sixTextView.setText(matchFactStandingsModel.getD());
					fiveTextView.setText(matchFactStandingsModel.getL());
					fourTextView.setText(matchFactStandingsModel.getGf());
					thirdTextView.setText(matchFactStandingsModel.getGa());
					secondDTextView.setText(matchFactStandingsModel.getGd());
					firstTTextView.setText(matchFactStandingsModel.getPts());

					if (getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						noOfCountTextView.setText("");
						eightextView.setTextColor(Color.rgb(
								136, 136, 136));
						sevenTextView.setTextColor(Color.rgb(
								136, 136, 136));
						sixTextView.setTextColor(Color.rgb(136,
								136, 136));
						fiveTextView.setTextColor(Color.rgb(
								136, 136, 136));
						fourTextView.setTextColor(Color.rgb(
								136, 136, 136));
						thirdTextView.setTextColor(Color.rgb(
								136, 136, 136));
						secondDTextView
								.setTextColor(Color.rgb(136,
										136, 136));
						firstTTextView.setTextColor(Color.rgb(
								136, 136, 136));
					}
					eightextView.setVisibility(View.VISIBLE);
					sevenTextView.setVisibility(View.VISIBLE);
					sixTextView.setVisibility(View.VISIBLE);
					fiveTextView.setVisibility(View.VISIBLE);
					fourTextView.setVisibility(View.VISIBLE);
					thirdTextView.setVisibility(View.VISIBLE);
					secondDTextView.setVisibility(View.VISIBLE);
					firstTTextView.setVisibility(View.VISIBLE);
				}
			} else {
				// The compact streak layout blanks the first column and fills columns five to
				// seven from getDl, getWd and getW.
				if (screenOrientationBoolean) {
					firstTTextView.setText("");
					fiveTextView.setText(matchFactStandingsModel.getDl());
					sixTextView.setText(matchFactStandingsModel.getWd());
					sevenTextView.setText(matchFactStandingsModel.getW());
					if (getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						noOfCountTextView.setText("");
						teamTextView.setTextColor(Color
								.rgb(136, 136, 136));
						fiveTextView.setTextColor(Color.rgb(
								136, 136, 136));
						sixTextView.setTextColor(Color.rgb(136,
								136, 136));
						sevenTextView.setTextColor(Color.rgb(
								136, 136, 136));
					}
					firstTTextView.setVisibility(View.VISIBLE);
					fiveTextView.setVisibility(View.VISIBLE);
					sixTextView.setVisibility(View.VISIBLE);
					sevenTextView.setVisibility(View.VISIBLE);
				} else {
					firstTTextView.setText(matchFactStandingsModel.getFs());
					secondDTextView.setText(matchFactStandingsModel.getCs());
					thirdTextView.setText(matchFactStandingsModel.getL());
					fourTextView.setText(matchFactStandingsModel.getD());
					fiveTextView.setText(matchFactStandingsModel.getDl());
					sixTextView.setText(matchFactStandingsModel.getWd());
					sevenTextView.setText(matchFactStandingsModel.getW());
					if (getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
						noOfCountTextView.setText("");
						firstTTextView.setTextColor(Color.rgb(
								136, 136, 136));
						secondDTextView
								.setTextColor(Color.rgb(136,
										136, 136));
						thirdTextView.setTextColor(Color.rgb(
								136, 136, 136));
						fourTextView.setTextColor(Color.rgb(
								136, 136, 136));
						fiveTextView.setTextColor(Color.rgb(
								136, 136, 136));
						sixTextView.setTextColor(Color.rgb(136,
								136, 136));
						sevenTextView.setTextColor(Color.rgb(
								136, 136, 136));
					}
					firstTTextView.setVisibility(View.VISIBLE);
					secondDTextView.setVisibility(View.VISIBLE);
					thirdTextView.setVisibility(View.VISIBLE);
					fourTextView.setVisibility(View.VISIBLE);
					fiveTextView.setVisibility(View.VISIBLE);
					sixTextView.setVisibility(View.VISIBLE);
					sevenTextView.setVisibility(View.VISIBLE);
				}
			}
		}
		// This local Drawable has the same name as the boolean field. From here to the end of the
		// method, the name means the drawable.
		Drawable standingZone = null;

		// Group ids 1 to 8 each pick their own drawable. Id 0 and any id outside 1–8 leave it
		// null, which gives a transparent position cell.
		switch (matchFactStandingsModel.getStandingsZoneGroupId()) {
		case 0:
			break;
		case 1:
			standingZone = context.getResources().getDrawable(R.drawable.standing_textview);
			break;
		case 2:
			standingZone = context.getResources().getDrawable(R.drawable.second_standing);
			break;
		case 3:
			standingZone = context.getResources().getDrawable(R.drawable.third_standing);
			break;
		case 4:
			standingZone = context.getResources().getDrawable(R.drawable.fourth_standing);
			break;
		case 5:
			standingZone = context.getResources().getDrawable(R.drawable.fifth_standing);
			break;
		case 6:
			standingZone = context.getResources().getDrawable(R.drawable.sixth_standing);
			break;
		case 7:
			standingZone = context.getResources().getDrawable(R.drawable.seventh_standing);
			break;
		case 8:
			standingZone = context.getResources().getDrawable(R.drawable.eight_standing);
			break;

		default:
			break;
		}
		if (standingZone != null) {
			// setBackground is used when SDK_INT is above 16, and setBackgroundDrawable otherwise.
			// The NewApi lint suppression on the method covers this call.
			if (android.os.Build.VERSION.SDK_INT > 16) {
				noOfCountTextView.setBackground(standingZone);

			} else {
				noOfCountTextView.setBackgroundDrawable(standingZone);
			}
			// The text turns white only when a zone drawable is applied. Other rows keep the
			// layout's text color because each row is freshly inflated.
			noOfCountTextView.setTextColor(Color.WHITE);
		} else {
			noOfCountTextView.setBackgroundColor(Color.TRANSPARENT);
		}
		return view;
	}

	/**
	 * Hides columns four to eight of the latest row built.
	 */
	private void visiblityGoneElement() {
		fourTextView.setVisibility(View.GONE);
		fiveTextView.setVisibility(View.GONE);
		sixTextView.setVisibility(View.GONE);
		sevenTextView.setVisibility(View.GONE);
		eightextView.setVisibility(View.GONE);
	}

	/**
	 * Shows columns four to eight of the latest row built.
	 */
	private void visibleElement() {
		fourTextView.setVisibility(View.VISIBLE);
		fiveTextView.setVisibility(View.VISIBLE);
		sixTextView.setVisibility(View.VISIBLE);
		sevenTextView.setVisibility(View.VISIBLE);
		eightextView.setVisibility(View.VISIBLE);
	}

}
