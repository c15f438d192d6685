/*
 * Renders one row of a team's match list from a PlayerlatestMatchesModel. getView inflates the row
 * and hides the optional widgets. It shows red-card markers only for status 6, then fills the
 * score cell with the result (starred for an aggregate winner) or, when there is no home score,
 * the local kickoff time. Last it sets a W/L/D badge seen from the team named through teamValue.
 * For matches with a score, teamValue must be called before getView, because the badge compares
 * that name with the home and away names.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.PlayerlatestMatchesModel;
import com.ixvoro.utils.CommonUtils;

import java.text.ParseException;
import java.util.Locale;

public class TeamFixturesItem implements Items {
	PlayerlatestMatchesModel model;
	Context mContext;
	public TeamFixturesItem(Context mContext,PlayerlatestMatchesModel model) {
		this.model = model;
		this.mContext = mContext;
	}
	/**
	 * Name of the team whose result the badge reports. It is compared by exact equals against the
	 * home and away names, so it must be non-null whenever a home score is present.
	 */
	String teamStr;
	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM;
	}

	@Override
	public String getTitle() {
		return "";
	}

	public PlayerlatestMatchesModel getItem() {
		return model;
	}

	/**
	 * Groups the row's widgets for this call only: a new holder is built on every getView call and
	 * is not stored on the view.
	 */
	class ViewHolder {
		TextView scoreTxt;
		TextView homeNameTxt;
		TextView awayNameTxt;
		View awayCardImagView, homeCardImageView;
		TextView checkFtOrPostTxt;
		TextView minutesPlayed;
		ImageView notificationEnableOrDisableImgView;
		TextView winOrLoseTextView;
		TextView monTextView;
		TextView monHomeTextView;
		TextView monAwayTextView;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
	
	public void teamValue(String str) {
		teamStr = str;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup container) {
		// convertView is not reused; every call inflates a fresh list_item row.
		ViewHolder holder = new ViewHolder();
		View view = inflater.inflate(R.layout.list_item, container,
				false);
		holder.scoreTxt = (TextView) view.findViewById(R.id.scoreTxt);
		holder.homeNameTxt = (TextView) view.findViewById(R.id.homeNameTxt);
		holder.awayNameTxt = (TextView) view.findViewById(R.id.awayNameTxt);
		holder.homeCardImageView = view
				.findViewById(R.id.homeCardImagView);
		holder.awayCardImagView = view
				.findViewById(R.id.awayCardImageView);
		holder.checkFtOrPostTxt = (TextView) view
				.findViewById(R.id.timeElapsesdTxt);
		holder.minutesPlayed = (TextView) view
				.findViewById(R.id.minutesPlayed);
		holder.notificationEnableOrDisableImgView = (ImageView) view
				.findViewById(R.id.nofificationEnableOrDisableImgView);
		holder.winOrLoseTextView = (TextView) view
				.findViewById(R.id.winOrLoseTextView);
		holder.monTextView = (TextView) view
				.findViewById(R.id.monTextView);
		holder.monHomeTextView = (TextView) view.findViewById(R.id.monHomeTextView);
		holder.monAwayTextView = (TextView) view.findViewById(R.id.monAwayTextView);
		
		
		// Defaults before the status switch. The notification icon, both card markers and the
		// minutes text are INVISIBLE and keep their space, while the three mon views are GONE and
		// take none.
		holder.notificationEnableOrDisableImgView
				.setVisibility(View.INVISIBLE);
		holder.homeCardImageView.setVisibility(View.INVISIBLE);
		holder.awayCardImagView.setVisibility(View.INVISIBLE);
		holder.minutesPlayed.setVisibility(View.INVISIBLE);
		
		holder.monTextView.setVisibility(View.GONE);
		holder.monHomeTextView.setVisibility(View.GONE);
		holder.monAwayTextView.setVisibility(View.GONE);
		
		holder.winOrLoseTextView.setVisibility(View.VISIBLE);
		
		
		// Status 1 and 2 keep the defaults. Status 6 shows a red-card marker for each side with at
		// least one red card, so home 1 and away 0 shows only the home marker. Any other status
		// re-hides the same views.
		switch (model.getStatus()) {
		case 1:
		case 2:

			break;
		case 6:

			if (model.getHomeRedCards() > 0) {
				holder.homeCardImageView.setVisibility(View.VISIBLE);
			} else {
				holder.homeCardImageView.setVisibility(View.INVISIBLE);
			}

			if (model.getAwayRedCards() > 0) {
				holder.awayCardImagView.setVisibility(View.VISIBLE);
			} else {
				holder.awayCardImagView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			holder.notificationEnableOrDisableImgView
					.setVisibility(View.INVISIBLE);
			holder.homeCardImageView.setVisibility(View.INVISIBLE);
			holder.awayCardImagView.setVisibility(View.INVISIBLE);
			break;
		}
		// The elapsed text is written whether or not a score exists.
		holder.checkFtOrPostTxt.setText(model.getElapsed());
		
		// A non-empty home score means the match has a result. Aggregate winner 1 puts a star
		// before the home score and 2 puts one after the away score, so 2 and 1 with field 2 gives
		// "2 : 1*".
		if (!TextUtils.isEmpty(model.getHomeScore()) ) {
			if(model.getAggregateWinnerField() == 1){
				holder.scoreTxt.setText("*"+model.getHomeScore() + " : " + model.getAwayScore());
			}else if(model.getAggregateWinnerField() == 2){
				holder.scoreTxt.setText(model.getHomeScore() + " : " + model.getAwayScore() + "*");
			}else{
				holder.scoreTxt.setText(model.getHomeScore() + " : " + model.getAwayScore());
			}
		} else {

			// Without a score, the cell shows the kickoff time converted from UTC to local time on
			// a light grey background. A ParseException leaves the inflated text in place and is
			// only printed.
			try {
				holder.scoreTxt.setText(CommonUtils
						.convertUTCtoLocalTime(model.getStartTimeUtc()));

				holder.scoreTxt.setBackgroundColor(Color
						.parseColor("#EEEEEE"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// An elapsed value that is empty, PEN or POST (upper-cased with the English locale)
			// repeats the time and background and also greys the text. Other values keep the
			// layout's text colour.
			switch (model.getElapsed().toUpperCase(Locale.ENGLISH)) {
			case "":
			case "PEN":
			case "POST":
				try {
					holder.scoreTxt.setText(CommonUtils
							.convertUTCtoLocalTime(model.getStartTimeUtc()));
					holder.scoreTxt.setBackgroundColor(Color
							.rgb(238, 238, 238));
					holder.scoreTxt.setTextColor(Color.rgb(136, 136, 136));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			}
		}
		
		// The badge compares the scores as integers from teamStr's side. As home team, 3 and 1
		// gives W, 1 and 3 gives L, and equal scores give D; as away team the comparisons flip.
		// Both scores must parse as integers. If teamStr matches neither name, the badge stays
		// visible with its inflated content.
		if (!TextUtils.isEmpty(model.getHomeScore())) {
			if (teamStr.equals(model.getHomeName())) {
				if (Integer.parseInt(model.getHomeScore()) > Integer
						.parseInt(model.getAwayScore())) {
					holder.winOrLoseTextView
							.setBackgroundColor(mContext.getResources()
									.getColor(R.color.more_progress));
					holder.winOrLoseTextView.setText("W");
				} else if (Integer.parseInt(model.getHomeScore()) < Integer
						.parseInt(model.getAwayScore())) {
					holder.winOrLoseTextView
							.setBackgroundColor(mContext.getResources()
									.getColor(R.color.red_color));
					holder.winOrLoseTextView.setText("L");
				} else {
					holder.winOrLoseTextView.setBackgroundColor(mContext
							.getResources().getColor(
									R.color.man_of_match_rating_background));
					holder.winOrLoseTextView.setText("D");
				}
			} else if (teamStr.equals(model.getAwayName())) {
				if (Integer.parseInt(model.getHomeScore()) < Integer
						.parseInt(model.getAwayScore())) {
					holder.winOrLoseTextView
							.setBackgroundColor(mContext.getResources()
									.getColor(R.color.more_progress));
					holder.winOrLoseTextView.setText("W");
				} else if (Integer.parseInt(model.getHomeScore()) > Integer
						.parseInt(model.getAwayScore())) {
					holder.winOrLoseTextView
							.setBackgroundColor(mContext.getResources()
									.getColor(R.color.red_color));
					holder.winOrLoseTextView.setText("L");
				} else {
					holder.winOrLoseTextView.setBackgroundColor(mContext
							.getResources().getColor(
									R.color.man_of_match_rating_background));
					holder.winOrLoseTextView.setText("D");
				}
			}
		} else {
			// With no score the badge is hidden but still keeps its space.
			holder.winOrLoseTextView.setVisibility(View.INVISIBLE);
		}
		
		Log.v("HomeName", model.getHomeName());
		holder.homeNameTxt.setText(model.getHomeName());
		holder.awayNameTxt.setText(model.getAwayName());
		
		
		return view;
	}

}
