/*
 * Renders one football match as a list row and lets the user follow or unfollow it for
 * notifications stored in a local database. getView inflates a fresh row, fills it from the
 * Matches model, then styles it by status, aggregate-winner flag, elapsed text and orientation.
 * Setters called before getView choose landscape rating columns, a win/draw/loss badge relative to
 * a team name, and whether unfollowing removes the row from its fragment. A bell click writes to
 * the database, sends the full followed list through CommonUtils and updates the count shown by
 * LiveScoresFragment.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.fragments.LiveScoresFragment;
import com.ixvoro.fragments.livescores.DailyLiveScore;
import com.ixvoro.interfaces.Items;
import com.ixvoro.models.Matches;
import com.ixvoro.sqlite.DatabaseHandler;
import com.ixvoro.utils.CommonUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public class ListItem implements Items {

	Matches model;
	Context mContext;
	String teamName;
	boolean countWinAndLose = true;
	boolean isLandscape = false;
	boolean notificationInsertAndDeleteBoolean = true;
	LiveScoresFragment mainFragment;
	Fragment fragment;

	/**
	 * Opened once per item in either constructor; getView and the click handler both query it, so
	 * each row reads notification state straight from the database.
	 */
	DatabaseHandler databaseHandler;
	ArrayList<Long> matchIdArray;
	float cartAmount; 
	int cartItems;

	public ListItem(Context con, Matches model) {
		this.model = model;
		mContext = con;
		databaseHandler = new DatabaseHandler(mContext);
	}

	public ListItem(Context con, Matches model, LiveScoresFragment mainFragment) {
		this.model = model;
		mContext = con;
		this.mainFragment = mainFragment;
		databaseHandler = new DatabaseHandler(mContext);
	}
	

	/**
	 * Must hold a DailyLiveScore when notificationInsertAndDelete(false) is set, because
	 * unfollowing a match casts it and removes this row from it.
	 */
	public void setFragment(Fragment fragment){
		this.fragment = fragment;
	}
	

	@Override
	public CommonUtils.ROW_TYPE getViewType() {
		return CommonUtils.ROW_TYPE.LIST_ITEM;
	}

	@Override
	public String getTitle() {
		return "";
	}

	public Matches getItem() {
		return model;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView,
			ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused, so all view state
		// below starts from the layout defaults rather than from a recycled row.
		final ViewHolder holder = new ViewHolder();

		convertView = inflater.inflate(R.layout.list_item, parent, false);
		holder.scoreTxt = (TextView) convertView.findViewById(R.id.scoreTxt);
		holder.homeNameTxt = (TextView) convertView
				.findViewById(R.id.homeNameTxt);
		holder.awayNameTxt = (TextView) convertView
				.findViewById(R.id.awayNameTxt);
		holder.homeCardImageView = convertView
				.findViewById(R.id.homeCardImagView);
		holder.awayCardImagView = convertView
				.findViewById(R.id.awayCardImageView);
		holder.timeElapsed = (TextView) convertView
				.findViewById(R.id.timeElapsesdTxt);
		holder.winOrLoseTextView = (TextView) convertView
				.findViewById(R.id.winOrLoseTextView);
		holder.monTextView = (TextView) convertView
				.findViewById(R.id.monTextView);
		holder.monHomeTextView = (TextView) convertView
				.findViewById(R.id.monHomeTextView);
		holder.monAwayTextView = (TextView) convertView
				.findViewById(R.id.monAwayTextView);
		holder.notificationEnableOrDisableImgView = (ImageButton) convertView
				.findViewById(R.id.nofificationEnableOrDisableImgView);
		// Bell and red-card views start hidden; only the status branches below reveal them.
		holder.notificationEnableOrDisableImgView.setVisibility(View.INVISIBLE);
		holder.homeCardImageView.setVisibility(View.INVISIBLE);
		holder.awayCardImagView.setVisibility(View.INVISIBLE);

		// Portrait hides all rating views; landscape fills the ratings and shows monTextView only
		// when the model reports isHasMom.
		if (!isLandscape) {
			portraitMode(holder);
		}else {
			landscapeMode(holder);
			 if (model.isHasMom()) {
				holder.monTextView.setVisibility(View.VISIBLE);
			}
		}

		// Status 1 shows the notification bell, status 3 tints the score and elapsed time green,
		// status 6 shows red-card markers and, in landscape, the rating views; any other status
		// keeps those hidden.
		switch (model.getStatus()) {
		case 1:
			holder.notificationEnableOrDisableImgView
					.setVisibility(View.VISIBLE);
			// The starting icon reflects whether the database already stores this match.
			if(!databaseHandler.hasNoticifationObject(model)){
			holder.notificationEnableOrDisableImgView.setImageResource(R.drawable.notification_disabled);
			} else {
				holder.notificationEnableOrDisableImgView.setImageResource(R.drawable.notification_enabled);
			}
			// Unfocusable so the button does not take focus away from its list row.
			holder.notificationEnableOrDisableImgView.setFocusable(false);

			holder.notificationEnableOrDisableImgView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Re-reads the database at click time, so the toggle follows stored state
						// rather than the icon currently shown.
						if(!databaseHandler.hasNoticifationObject(model)) {
							databaseHandler.addNotifications(model);
							holder.notificationEnableOrDisableImgView.setImageResource(R.drawable.notification_enabled);
						} else {
							databaseHandler.deleteNotifications(model.getMatchId());
							holder.notificationEnableOrDisableImgView.setImageResource(R.drawable.notification_disabled);
							// When deletion is set to remove rows, the unfollowed match disappears
							// from the DailyLiveScore list at once.
							if (!notificationInsertAndDeleteBoolean) {
								((DailyLiveScore)fragment).removeItem(ListItem.this);
							}
						}
						
						// Every followed match, of any date, is sent with an "m" prefix (for
						// example, 42 becomes "m42"); the footer counts this date's. mainFragment is
						// null under the two-argument constructor, so only the three-argument one
						// supports this click.
						matchIdArray = databaseHandler.getAllNotification(model.getDateId());
						JSONArray notificationArray = new JSONArray();
						for(Long value : databaseHandler.getAllNotification("%")) {
							notificationArray.put(("m" + value));
						}
						CommonUtils.updateNotificationStats(notificationArray);
						mainFragment.changeValueOfTextViewOnRunTime(matchIdArray.size());
					}
				});
			break;
		case 3:

			holder.scoreTxt.setBackgroundColor(Color.rgb(102, 154, 43));
			holder.timeElapsed.setTextColor(Color.rgb(102, 154, 43));
			break;
        case 6:

        	// Any count above zero shows the marker; for example, 2 home red cards and 0 away
        	// shows only the home marker.
        	if (model.getHomeRedCards() > 0) {

        		holder.homeCardImageView.setVisibility(View.VISIBLE);

			}else {
				holder.homeCardImageView.setVisibility(View.INVISIBLE);
			}
			
			if (model.getAwayRedCards() > 0) {
				holder.awayCardImagView
				.setVisibility(View.VISIBLE);
			}else {
				holder.awayCardImagView
				.setVisibility(View.INVISIBLE);
			}

			if (isLandscape) {
				holder.monHomeTextView.setVisibility(View.VISIBLE);
				holder.monAwayTextView.setVisibility(View.VISIBLE);
			}
			
			break;
		default:
			holder.notificationEnableOrDisableImgView
					.setVisibility(View.INVISIBLE);
			holder.homeCardImageView.setVisibility(View.INVISIBLE);
			holder.awayCardImagView.setVisibility(View.INVISIBLE);

			break;
		}

		holder.timeElapsed.setText(model.getElapsed());
		
		// Field 1 marks the home side and 2 the away side: a 2 : 1 score becomes "*2 : 1" or "2 :
		// 1*".
		switch (model.getAggregateWinnerField()) {
		case 1:
			holder.scoreTxt.setText("*"+ model.getHomeScore() + " : "
					+ model.getAwayScore());
			break;
			
		case 2:
			holder.scoreTxt.setText(model.getHomeScore() + " : "
					+ model.getAwayScore() + "*");
			break;

		default:
			holder.scoreTxt.setText(model.getHomeScore() + " : "
					+ model.getAwayScore());
			break;
		}
		
		//Check time not started or in time manner
		
		switch (model.getElapsed().toUpperCase(Locale.ENGLISH)) {
		case "POST":
		case "?":
		case "":
		case "PEN":
			// For these elapsed values, matched case-insensitively so "pen" counts too, the score
			// box shows the local start time in grey; a ParseException leaves the score text set
			// above.
			try {
				holder.scoreTxt.setText(CommonUtils
						.convertUTCtoLocalTime(model.getStartTimeUtc()));
				holder.scoreTxt.setBackgroundColor(Color.rgb(238, 238, 238));
				holder.scoreTxt.setTextColor(Color.rgb(136, 136, 136));

			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
		// A "?" elapsed value is blanked after the start time has taken over the score box.
		if (model.getElapsed().equalsIgnoreCase("?")) {
			holder.timeElapsed.setText("");
		}

		holder.homeNameTxt.setText(model.getHomeName());
		holder.awayNameTxt.setText(model.getAwayName());

		// Hidden by default; the badge appears only when countWinAndLose has been set to false.
		holder.winOrLoseTextView.setVisibility(View.GONE);

		if (countWinAndLose == false) {
			holder.winOrLoseTextView.setVisibility(View.VISIBLE);

			// teamName must be set through checkHomeOrAwayFromMatchHistory first, as it is
			// dereferenced here; a name matching neither side leaves the badge visible with no
			// letter set by this code.
			if (teamName.equals(model.getHomeName())) {
				
				if (model.getHomeScore() > model.getAwayScore()) {
					holder.winOrLoseTextView.setBackgroundColor(Color.rgb(120,
							180, 46)); // for win
					holder.winOrLoseTextView.setText("W");
				} else if (model.getHomeScore() < model.getAwayScore()) {
					holder.winOrLoseTextView.setBackgroundColor(Color.rgb(255,
							59, 48));   //for lose
					holder.winOrLoseTextView.setText("L");

				} else {
					holder.winOrLoseTextView.setBackgroundColor(Color.rgb(255,
							128, 0)); //for draw
					holder.winOrLoseTextView.setText("D");
				}
			} else if (teamName.equals(model.getAwayName())) {
				// Scores are read from the away side's view: at 1 : 3 the away team gets W, at 3 :
				// 1 it gets L.
				if (model.getHomeScore() < model.getAwayScore()) {
					holder.winOrLoseTextView.setBackgroundColor(Color.rgb(120,
							180, 46));
					holder.winOrLoseTextView.setText("W");
				} else if (model.getHomeScore() > model.getAwayScore()) {
					holder.winOrLoseTextView.setBackgroundColor(Color.rgb(255,
							59, 48));
					holder.winOrLoseTextView.setText("L");
				} else {
					holder.winOrLoseTextView.setBackgroundColor(Color.rgb(255,
							128, 0));
					holder.winOrLoseTextView.setText("D");
				}
			}
		}

		return convertView;
	}

	/**
	 * Groups the child views of one inflated row; the click listener captures it to swap the bell
	 * icon later.
	 */
	class ViewHolder {
		TextView scoreTxt;
		TextView homeNameTxt;
		TextView awayNameTxt;
		View homeCardImageView;
		View awayCardImagView;
		TextView timeElapsed;
		TextView winOrLoseTextView;
		TextView monTextView;
		TextView monHomeTextView;
		TextView monAwayTextView;
		ImageButton notificationEnableOrDisableImgView;
	}
	
	public void portraitMode(ViewHolder holder) {
		holder.monTextView.setVisibility(View.GONE);
		holder.monHomeTextView.setVisibility(View.GONE);
		holder.monAwayTextView.setVisibility(View.GONE);
	}

	public void landscapeMode(ViewHolder holder) {

		// A rating of zero or below leaves that view's layout text and padding unchanged.
		if (model.getHomeRating() > 0) {
			holder.monHomeTextView.setText(String.valueOf(model.getHomeRating()));
			holder.monHomeTextView.setPadding(5, 0, 5, 0);
		}

		if (model.getAwayRating() > 0) {
			holder.monAwayTextView.setText(String.valueOf(model.getAwayRating()));
			holder.monAwayTextView.setPadding(5, 0, 5, 0);
		}
	}

	/**
	 * These setters must run before getView, which reads the fields when building the row.
	 */
	public void isLandscape(boolean isLandscape) {
		this.isLandscape = isLandscape;
	}

	public void countWinAndLoseFromMatchHistory(boolean countWinAndLose) {
		this.countWinAndLose = countWinAndLose;
	}

	public void checkHomeOrAwayFromMatchHistory(String teamName) {
		this.teamName = teamName;
	}

	public void notificationInsertAndDelete(boolean notificationInsertAndDeleteBoolean) {
		this.notificationInsertAndDeleteBoolean = notificationInsertAndDeleteBoolean;
	}

}
