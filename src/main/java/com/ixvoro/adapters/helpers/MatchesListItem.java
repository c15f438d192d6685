/*
 * Renders one of a player's recent matches as a clickable row. It shows the team names, the score
 * with an aggregate-winner mark, the minutes played, and the rating when there is one. The model's
 * status decides which icon is shown: the notification icon, per-side red-card markers, or none.
 * getItem hands the wrapped model back to callers.
 */
package com.ixvoro.adapters.helpers;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.PlayerlatestMatchesModel;
import com.ixvoro.utils.CommonUtils;

public class MatchesListItem implements Items {

	PlayerlatestMatchesModel model;

	public MatchesListItem(PlayerlatestMatchesModel model) {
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

	public PlayerlatestMatchesModel getItem() {
		return model;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public View getView(LayoutInflater viewInflator, View convertView,
			ViewGroup viewGroup) {

		// A new view and holder are built on every call and convertView is not reused. The holder
		// only groups the lookups.
		ViewHolder holder = new ViewHolder();
		View view = viewInflator.inflate(R.layout.list_item, viewGroup, false);
		holder.scoreTxt = (TextView) view.findViewById(R.id.scoreTxt);
		holder.homeNameTxt = (TextView) view.findViewById(R.id.homeNameTxt);
		holder.awayNameTxt = (TextView) view.findViewById(R.id.awayNameTxt);
		holder.minutesPlayed = (TextView) view
				.findViewById(R.id.minutesPlayed);
		holder.homeCardImageView = view
				.findViewById(R.id.homeCardImagView);
		holder.awayCardImagView = view
				.findViewById(R.id.awayCardImageView);
		holder.checkFtOrPostTxt = (TextView) view
				.findViewById(R.id.timeElapsesdTxt);
		holder.notificationEnableOrDisableImgView = (ImageView) view
				.findViewById(R.id.nofificationEnableOrDisableImgView);
		// All three icons start invisible, so each status case only has to show what it needs.
		holder.notificationEnableOrDisableImgView
				.setVisibility(View.INVISIBLE);
		holder.homeCardImageView.setVisibility(View.INVISIBLE);
		holder.awayCardImagView.setVisibility(View.INVISIBLE);
		// Status 1 shows the notification icon. Status 6 shows a side's card marker only when that
		// side has more than zero red cards. Status 2 and every other value leave all icons
		// hidden.
		switch (model.getStatus()) {
		case 2:

			break;
		case 1:
			holder.notificationEnableOrDisableImgView.setVisibility(View.VISIBLE);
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
		}
		// Only a positive rating replaces this text, showing it rounded on an orange badge. With a
		// rating of 0 or less, the text from the layout stays.
		if (model.getRating() > 0) {
			holder.checkFtOrPostTxt.setText("" + CommonUtils.roundUptoOneDigit(model.getRating()));
			holder.checkFtOrPostTxt.setBackgroundColor(Color.parseColor("#FF8000"));
			holder.checkFtOrPostTxt.setPadding(10, 5, 10, 5);
			holder.checkFtOrPostTxt.setTextColor(Color.WHITE);
		}
		// Minutes are shown with an apostrophe, so 90 becomes "90'".
		holder.minutesPlayed.setText(String.valueOf(model.getMinutesPlayed())
				+ "'");
		 
		// The score is written only when the home score is not empty. The asterisk marks the
		// aggregate winner: with 2 and 1, field 1 gives "*2 : 1" and field 2 gives "2 : 1*". Any
		// other field value sets no score text.
		if(!TextUtils.isEmpty(model.getHomeScore())){
			switch (model.getAggregateWinnerField()) {
			case 0:
				holder.scoreTxt.setText(model.getHomeScore() + " : "
						+model.getAwayScore());
			
				break;
			case 1:
				holder.scoreTxt.setText("*"+model.getHomeScore() + " : " +model.getAwayScore());
				break;
			case 2:
				holder.scoreTxt.setText(model.getHomeScore() + " : "
						+ model.getAwayScore()+"*");
				break;
			}
		}
			holder.homeNameTxt.setText(model.getHomeName());
			holder.awayNameTxt.setText(model.getAwayName());
		return  view;
		
	}

	class ViewHolder {
		TextView scoreTxt, homeNameTxt, awayNameTxt, minutesPlayed,
				checkFtOrPostTxt;
		ImageView notificationEnableOrDisableImgView;
		View homeCardImageView, awayCardImagView;
	}
}
