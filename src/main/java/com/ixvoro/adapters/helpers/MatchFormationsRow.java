/*
 * Draws one team's line-up as a list row: a pitch image with a badge for each player, placed at
 * relative coordinates from a fixed table keyed by formation name. setPitchType must run before
 * getView, because it picks the pitch drawable and reads the team object and its formation key
 * from the live statistics. getView inflates the row and posts generatePlayerPositions, which adds
 * one player per call and starts the next call only after the current badge has been sized and
 * positioned. The counter, coordinates, params and current badge are fields shared across these
 * posted steps. Tapping a badge opens a PlayerComparision fragment through the listener.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.fragments.livescores.PlayerComparision;
import com.ixvoro.interfaces.Items;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchFormationsRow implements Items {
	OnFragmentChangeListener fragmentChanger;
	String formationsKey;
	PlayerComparision fragment;
	JSONObject liveStatistics, formationTeamObj, formationsObj;
	View formationItem;
	double x, y;
	Drawable drawable;
	ImageView groundPitch;
	RelativeLayout layout;
	LinearLayout eventImageContainer, pitchContainer;
	TextView playerPlace, name, rating, playerId;
	RelativeLayout.LayoutParams params;
	LayoutInflater viewInflater;
	Context mContext;
	/**
	 * counter is the index of the next player to place; pitch holds the drawable id chosen by
	 * setPitchType and stays 0 until then.
	 */
	int counter = 0, pitch;
	/**
	 * Only the default for pitchType is set here; formationsKey and formationTeamObj are filled
	 * only by setPitchType.
	 */
	CommonUtils.PITCH_TYPE pitchType = CommonUtils.PITCH_TYPE.HOME_PITCH;


	/**
	 * Parses the formation table once per row object; if parsing fails the error is printed,
	 * formationsObj stays null, and every later lookup throws inside generatePlayerPositions,
	 * where it is caught.
	 */
	public MatchFormationsRow(Context context, JSONObject liveStats, OnFragmentChangeListener listener){
		this.mContext = context;
		this.liveStatistics = liveStats;
		this.fragmentChanger = listener;
		this.viewInflater = LayoutInflater.from(context);
		try {
			// Relative [x, y] pitch positions for each formation place, keyed by formation name
			this.formationsObj = new JSONObject("{\"4-4-2\": [[0.50, 0.12],[0.13, 0.40],[0.87, 0.40],[0.36, 0.58],[0.36, 0.34],[0.64, 0.34],[0.13, 0.64],[0.64, 0.58],[0.65, 0.86],[0.35, 0.86],[0.87, 0.64]],\"4-1-2-1-2\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.50, 0.52],[0.36, 0.32],[0.64, 0.32],[0.20, 0.62],[0.50, 0.72],[0.65, 0.90],[0.35, 0.90],[0.80, 0.62]],\"4-3-3\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.50, 0.56],[0.36, 0.32],[0.64, 0.32],[0.26, 0.58],[0.74, 0.58],[0.50, 0.90],[0.26, 0.85],[0.74, 0.85]],\"4-5-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.36, 0.56],[0.36, 0.32],[0.64, 0.32],[0.13, 0.62],[0.64, 0.56],[0.50, 0.90],[0.50, 0.68],[0.87, 0.62]],\"4-4-1-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.36, 0.56],[0.36, 0.32],[0.64, 0.32],[0.13, 0.62],[0.64, 0.56],[0.50, 0.90],[0.50, 0.72],[0.87, 0.62]],\"4-1-4-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.50, 0.50],[0.36, 0.32],[0.64, 0.32],[0.13, 0.62],[0.36, 0.62],[0.50, 0.90],[0.64, 0.62],[0.87, 0.62]],\"4-2-3-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.64, 0.50],[0.36, 0.32],[0.64, 0.32],[0.22, 0.70],[0.36, 0.50],[0.50, 0.90],[0.50, 0.70],[0.78, 0.70]],\"4-3-2-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.50, 0.50],[0.36, 0.32],[0.64, 0.32],[0.78, 0.50],[0.22, 0.50],[0.50, 0.90],[0.36, 0.70],[0.64, 0.70]],\"5-3-2\": [[0.50, 0.12],[0.13, 0.46],[0.87, 0.46],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.24, 0.60],[0.50, 0.60],[0.65, 0.90],[0.35, 0.90],[0.76, 0.60]],\"5-4-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.13, 0.62],[0.36, 0.56],[0.50, 0.90],[0.64, 0.56],[0.87, 0.62]],\"3-5-2\": [[0.50, 0.12],[0.13, 0.62],[0.87, 0.62],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.65, 0.90],[0.35, 0.90],[0.50, 0.65]],\"3-4-3\": [[0.50, 0.12],[0.13, 0.62],[0.87, 0.62],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.50, 0.90],[0.25, 0.80],[0.75, 0.80]],\"3-1-3-1-2\": [[0.50, 0.12],[0.13, 0.60],[0.87, 0.60],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.50, 0.46],[0.50, 0.60],[0.50, 0.80],[0.36, 0.90],[0.64, 0.90]],\"4-2-2-2\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.36, 0.52],[0.36, 0.32],[0.64, 0.32],[0.20, 0.70],[0.64, 0.52],[0.65, 0.90],[0.35, 0.90],[0.80, 0.70]],\"3-5-1-1\": [[0.50, 0.12],[0.13, 0.62],[0.87, 0.62],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.50, 0.90],[0.50, 0.78],[0.50, 0.65]],\"3-4-2-1\": [[0.50, 0.12],[0.13, 0.56],[0.87, 0.56],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.50, 0.90],[0.25, 0.76],[0.75, 0.76]],\"3-4-1-2\": [[0.50, 0.12],[0.13, 0.56],[0.87, 0.56],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.50, 0.76],[0.25, 0.90],[0.75, 0.90]],\"3-1-4-2\": [[0.50, 0.12],[0.13, 0.65],[0.87, 0.65],[0.50, 0.32],[0.24, 0.32],[0.76, 0.32],[0.35, 0.65],[0.50, 0.50],[0.35, 0.90],[0.65, 0.90],[0.65, 0.65]],\"3-4-3-d\": [[0.50, 0.12],[0.13, 0.55],[0.87, 0.55],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.50, 0.75],[0.50, 0.55],[0.50, 0.90],[0.24, 0.90],[0.76, 0.90]],\"4-1-3-2\": [[0.50, 0.12],[0.13, 0.32],[0.87, 0.32],[0.50, 0.50],[0.35, 0.32],[0.65, 0.32],[0.24, 0.70],[0.50, 0.70],[0.35, 0.90],[0.65, 0.90],[0.76, 0.70]],\"4-2-4-0\": [[0.50, 0.12],[0.13, 0.32],[0.87, 0.32],[0.35, 0.55],[0.35, 0.32],[0.65, 0.32],[0.13, 0.80],[0.65, 0.55],[0.35, 0.80],[0.65, 0.80],[0.87, 0.80]],\"4-3-1-2\": [[0.50, 0.12],[0.13, 0.32],[0.87, 0.32],[0.50, 0.50],[0.35, 0.32],[0.65, 0.32],[0.13, 0.50],[0.50, 0.70],[0.35, 0.90],[0.65, 0.90],[0.87, 0.50]]}");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Home and away differ only in the drawable and in the JSON key read; if that key or its
	 * "formation" is missing, the error is printed and the earlier team object and key are kept.
	 */
	public void setPitchType(CommonUtils.PITCH_TYPE pitchType){
		this.pitchType = pitchType;
		switch (this.pitchType){
			case AWAY_PITCH:
				this.pitch = R.drawable.formation_pitch_away;
				try {
					this.formationTeamObj = this.liveStatistics.getJSONObject("away");
					this.formationsKey = this.formationTeamObj.getString("formation");
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case HOME_PITCH:
				this.pitch = R.drawable.formation_pitch_home;
				try {
					this.formationTeamObj = this.liveStatistics.getJSONObject("home");
					this.formationsKey = this.formationTeamObj.getString("formation");
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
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
    public View getView(LayoutInflater inflater, View convertView, final ViewGroup container) {
		// A fresh view is inflated on every call and convertView is ignored, so badges from an
		// earlier call are never reused.
		View v = inflater.inflate(R.layout.formations_row, container, false);

		this.groundPitch = (ImageView) v.findViewById(R.id.pitch);
		this.layout = (RelativeLayout) v.findViewById(R.id.pitch_positions);

		this.groundPitch.setImageResource(pitch);
		// Posting defers the first placement until the pitch has been laid out, because badge
		// margins are computed from its measured size; counter is reset so each new view starts
		// from the first player.
		this.groundPitch.post(new Runnable() {
			@Override
			public void run() {
				counter = 0;
				generatePlayerPositions(container);
			}
		});

		return v;
	}

	private void generatePlayerPositions(final ViewGroup container){
		try {
			// An unknown formation name throws here and is caught below, so no badges are drawn
			// for that team.
			JSONArray formationArray = this.formationsObj.getJSONArray(this.formationsKey);
			JSONArray players = this.formationTeamObj.getJSONArray("players");

			// The chain ends when counter reaches the number of places in the formation; players
			// beyond that count are never drawn, and a shorter players array throws and stops the
			// chain.
			if(this.counter <= formationArray.length() - 1){
				JSONObject subObject = players.getJSONObject(this.counter);
				JSONObject statsObject = subObject.getJSONObject("stats");

				this.formationItem = this.viewInflater.inflate(R.layout.match_formation_item, container, false);
				this.pitchContainer = (LinearLayout) this.formationItem
						.findViewById(R.id.match_formation_row);
				this.playerId = (TextView) this.formationItem.findViewById(R.id.player_id);
				this.playerPlace = (TextView) this.formationItem.findViewById(R.id.player_place);
				this.params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				this.eventImageContainer = (LinearLayout) this.formationItem.findViewById(R.id.event_symbols);
				this.name = (TextView) this.formationItem.findViewById(R.id.player_name);
				this.rating = (TextView) this.formationItem.findViewById(R.id.player_rating);

				// For example, shirtNo 9 gives "9." followed by the player's short name.
				String nameStr = String.valueOf(subObject.getInt("shirtNo")) + "." +
						subObject.getString("shortName");
				this.name.setText(nameStr);
				this.playerId.setText(String.valueOf(subObject.getLong("id")));

				this.rating.setText("" + CommonUtils.roundUptoOneDigit(subObject.getDouble("rating")));
				// formation_place is 1-based, so place 1 reads index 0, which is [0.50, 0.12] in
				// every formation of the table.
				JSONArray coordinates = formationArray.getJSONArray(statsObject.getInt("formation_place") - 1);

				switch (this.pitchType){
					case AWAY_PITCH:
						this.playerPlace.setText("away");
						// The away side mirrors both axes, so [0.50, 0.12] becomes (0.50, 0.88)
						// and the away team faces the opposite end of the pitch.
						this.x = 1 - coordinates.getDouble(0);
						this.y = 1 - coordinates.getDouble(1);
						break;
					default:
						this.playerPlace.setText("home");
						this.x = coordinates.getDouble(0);
						this.y = coordinates.getDouble(1);
						break;
				}

				CommonUtils.addEventIcons(mContext, eventImageContainer, subObject);

				// This runs after the badge is added at the end of this call and laid out, so its
				// own width and height are known. The next player is started only from inside this
				// runnable, so the shared fields x, y, params and formationItem are not
				// overwritten before they are used.
				this.formationItem.post(new Runnable() {
					@Override
					public void run() {
						// Centres the badge on its point: a pitch 1000 px wide, x 0.13 and a badge
						// 80 px wide give 130 - 40 = 90 px of left margin.
						int margin_left = (int) Math.round(groundPitch.getMeasuredWidth() * x) - (formationItem.getWidth() / 2);
						int margin_top = (int) Math.round(groundPitch.getMeasuredHeight() * y) - (formationItem.getHeight() / 2);
						params.setMargins(margin_left, margin_top, 0, 0);
						formationItem.setLayoutParams(params);
						formationItem.invalidate();

						pitchContainer.setVisibility(View.VISIBLE);
						// Incrementing before the recursive call moves to the next player; the
						// recursion is asynchronous, since each step only queues its follow-up via
						// post.
						counter++;
						generatePlayerPositions(container);
					}

				});

				this.formationItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fragment = new PlayerComparision();
						// Id and side are read from hidden text views in the tapped badge rather
						// than from fields, because the fields by then refer to the last badge
						// drawn.
						String playerId = ((TextView) v.findViewById(R.id.player_id)).getText().toString();
						String playerPlace = ((TextView)v.findViewById(R.id.player_place)).getText().toString();
						String playerPlaceKey;
						// Unknown text falls back to the home key, so the bundle always carries
						// one of the two player-id keys.
						switch (playerPlace){
							case "home":
								playerPlaceKey = "home_player_id";
								break;
							case "away":
								playerPlaceKey = "away_player_id";
								break;
							default:
								playerPlaceKey = "home_player_id";
								break;
						}

						Bundle bundle = new Bundle();
						bundle.putLong(playerPlaceKey, Long.parseLong(playerId));
						// Requires the context passed to the constructor to be a MainActivity; any
						// other context throws ClassCastException here.
						bundle.putString("reset_title", ((MainActivity)mContext).getFragmentTitle());
						// The full live statistics go along as a string so the comparison screen
						// can rebuild the match data.
						bundle.putString("json_data", liveStatistics.toString());
						fragment.setArguments(bundle);

						fragmentChanger.addFragment(fragment, "player_comparision");
					}
				});

				// Badges are added to the pitch_positions layout of the most recent getView; their
				// positions come only from the margins set in the posted runnable.
				this.layout.addView(this.formationItem);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
