/*
 * Draws a team's best eleven on a pitch image as a list row that cannot be clicked. Each player
 * item is placed at a fraction of the pitch's measured width and height, read from a table of
 * formations. getView sets up the pitch and posts a start. generatePlayerPositions then inflates,
 * fills and adds one player item, and posts its own next call once that item has been laid out, so
 * players are placed one after another. The counter, the current-item fields and the pitch views
 * are shared across these posted steps and are replaced on each getView. Tapping a player opens a
 * PlayerFragment through the listener.
 */
package com.ixvoro.adapters.helpers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.fragments.topplayerstatistics.PlayerFragment;
import com.ixvoro.interfaces.Items;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class BestXIItem implements Items {

	Context mContext;
	ImageView groundPitch;
	RelativeLayout layout;
	LinearLayout bestXIItem;
	JSONObject formationsObj, dataObj;
	View formationItem;
	/**
	 * Drawable id of the pitch background. It is set only by setPitchType and applied on each
	 * getView.
	 */
	int pitch;
	Loader loader;
	WebServiceApis webApis;
	TextView teamName, playerId, name,  rating;
	ImageView badge;
	/**
	 * Fractions of the pitch width and height for the item being placed. The posted runnable reads
	 * them after they are set.
	 */
	double x,y;
	String formationsKey;
	RelativeLayout.LayoutParams params;
	OnFragmentChangeListener fragmentChange; 
	LayoutInflater viewInflater;
	DecimalFormat ratingFormat;
	/**
	 * Index of the player being placed, used for both the Players array and the formation array.
	 * Each getView resets it to 0.
	 */
	int counter = 0;
	CommonUtils.PITCH_TYPE pitchType;
	
	public BestXIItem(Context con, JSONObject data,OnFragmentChangeListener listener) {
		mContext = con;
		webApis = new WebServiceApis(mContext);
		loader = new Loader(mContext);
		fragmentChange = listener;
		loader.setStubId(R.drawable.demo_badge);
		dataObj = data;
		ratingFormat = new DecimalFormat("0.0");
		viewInflater = LayoutInflater.from(mContext);
		// The only formation looked up. Nothing shown assigns another key.
		formationsKey = "4-4-2";
		
		// With no pitch type set yet, the home pitch drawable becomes the default.
		if(pitchType == null){
			setPitchType(CommonUtils.PITCH_TYPE.HOME_PITCH);
		}
		
		// Each formation key maps to an array of [x, y] pairs, read as fractions of the pitch
		// size. If parsing fails, formationsObj stays null, so every later placement throws inside
		// its own try and places nothing.
		try{
			formationsObj = new JSONObject("{\"4-4-2\": [[0.50, 0.12],[0.13, 0.40],[0.87, 0.40],[0.36, 0.58],[0.36, 0.34],[0.64, 0.34],[0.13, 0.64],[0.64, 0.58],[0.65, 0.86],[0.35, 0.86],[0.87, 0.64]],"+
					  "\"4-1-2-1-2\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.50, 0.52],[0.36, 0.32],[0.64, 0.32],[0.20, 0.62],[0.50, 0.72],[0.65, 0.90],[0.35, 0.90],[0.80, 0.62]],"+
					  "\"4-3-3\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.50, 0.56],[0.36, 0.32],[0.64, 0.32],[0.26, 0.58],[0.74, 0.58],[0.50, 0.90],[0.26, 0.85],[0.74, 0.85]],"+
					  "\"4-5-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.36, 0.56],[0.36, 0.32],[0.64, 0.32],[0.13, 0.62],[0.64, 0.56],[0.50, 0.90],[0.50, 0.68],[0.87, 0.62]],"+
					  "\"4-4-1-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.36, 0.56],[0.36, 0.32],[0.64, 0.32],[0.13, 0.62],[0.64, 0.56],[0.50, 0.90],[0.50, 0.72],[0.87, 0.62]],"+
					  "\"4-1-4-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.50, 0.50],[0.36, 0.32],[0.64, 0.32],[0.13, 0.62],[0.36, 0.62],[0.50, 0.90],[0.64, 0.62],[0.87, 0.62]],"+
					  "\"4-2-3-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.64, 0.50],[0.36, 0.32],[0.64, 0.32],[0.22, 0.70],[0.36, 0.50],[0.50, 0.90],[0.50, 0.70],[0.78, 0.70]],"+
					  "\"4-3-2-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.50, 0.50],[0.36, 0.32],[0.64, 0.32],[0.78, 0.50],[0.22, 0.50],[0.50, 0.90],[0.36, 0.70],[0.64, 0.70]],"+
					  "\"5-3-2\": [[0.50, 0.12],[0.13, 0.46],[0.87, 0.46],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.24, 0.60],[0.50, 0.60],[0.65, 0.90],[0.35, 0.90],[0.76, 0.60]],"+
					  "\"5-4-1\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.13, 0.62],[0.36, 0.56],[0.50, 0.90],[0.64, 0.56],[0.87, 0.62]],"+
					  "\"3-5-2\": [[0.50, 0.12],[0.13, 0.62],[0.87, 0.62],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.65, 0.90],[0.35, 0.90],[0.50, 0.65]],"+
					  "\"3-4-3\": [[0.50, 0.12],[0.13, 0.62],[0.87, 0.62],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.50, 0.90],[0.25, 0.80],[0.75, 0.80]],"+
					  "\"3-1-3-1-2\": [[0.50, 0.12],[0.13, 0.60],[0.87, 0.60],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.50, 0.46],[0.50, 0.60],[0.50, 0.80],[0.36, 0.90],[0.64, 0.90]],"+
					  "\"4-2-2-2\": [[0.50, 0.12],[0.13, 0.38],[0.87, 0.38],[0.36, 0.52],[0.36, 0.32],[0.64, 0.32],[0.20, 0.70],[0.64, 0.52],[0.65, 0.90],[0.35, 0.90],[0.80, 0.70]],"+
					  "\"3-5-1-1\": [[0.50, 0.12],[0.13, 0.62],[0.87, 0.62],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.50, 0.90],[0.50, 0.78],[0.50, 0.65]],"+
					  "\"3-4-2-1\": [[0.50, 0.12],[0.13, 0.56],[0.87, 0.56],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.50, 0.90],[0.25, 0.76],[0.75, 0.76]],"+
					  "\"3-4-1-2\": [[0.50, 0.12],[0.13, 0.56],[0.87, 0.56],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.35, 0.50],[0.65, 0.50],[0.50, 0.76],[0.25, 0.90],[0.75, 0.90]],"+
					  "\"3-1-4-2\": [[0.50, 0.12],[0.13, 0.65],[0.87, 0.65],[0.50, 0.32],[0.24, 0.32],[0.76, 0.32],[0.35, 0.65],[0.50, 0.50],[0.35, 0.90],[0.65, 0.90],[0.65, 0.65]],"+
					  "\"3-4-3-d\": [[0.50, 0.12],[0.13, 0.55],[0.87, 0.55],[0.76, 0.32],[0.50, 0.32],[0.24, 0.32],[0.50, 0.75],[0.50, 0.55],[0.50, 0.90],[0.24, 0.90],[0.76, 0.90]],"+
					  "\"4-1-3-2\": [[0.50, 0.12],[0.13, 0.32],[0.87, 0.32],[0.50, 0.50],[0.35, 0.32],[0.65, 0.32],[0.24, 0.70],[0.50, 0.70],[0.35, 0.90],[0.65, 0.90],[0.76, 0.70]],"+
					  "\"4-2-4-0\": [[0.50, 0.12],[0.13, 0.32],[0.87, 0.32],[0.35, 0.55],[0.35, 0.32],[0.65, 0.32],[0.13, 0.80],[0.65, 0.55],[0.35, 0.80],[0.65, 0.80],[0.87, 0.80]],"+
					  "\"4-3-1-2\": [[0.50, 0.12],[0.13, 0.32],[0.87, 0.32],[0.50, 0.50],[0.35, 0.32],[0.65, 0.32],[0.13, 0.50],[0.50, 0.70],[0.35, 0.90],[0.65, 0.90],[0.87, 0.50]]}");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setPitchType(CommonUtils.PITCH_TYPE type){
		// Any value other than these two cases leaves pitch unchanged.
		switch(type){
			case HOME_PITCH:
				pitch = R.drawable.formation_pitch_home;
				break;
			case AWAY_PITCH:
				pitch = R.drawable.formation_pitch_away;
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
	public View getView(LayoutInflater inflater, View convertView,
			final ViewGroup container) {
		View view = convertView;
		
		// A recycled row is reused as it is. Its old player items are cleared below before the new
		// placement starts.
		if(view == null){
			view = inflater.inflate(R.layout.formations_row, container, false);
		}
		
		groundPitch = (ImageView)view.findViewById(R.id.pitch);
		layout = (RelativeLayout)view.findViewById(R.id.pitch_positions);
		// A recycled row drops the players of its earlier placement, which then stops.
		layout.removeAllViews();
		groundPitch.setImageResource(pitch);
		
		// Posted so it runs after the pitch has been laid out, which makes getMeasuredWidth and
		// getMeasuredHeight usable for positioning.
		groundPitch.post(new Runnable() {
			@Override
			public void run() {
				// Restarting from 0 makes each render begin with the first player, even if an
				// earlier chain stopped partway.
				counter = 0;
				generatePlayerPositions(container);
			}
		});
					
		return view;
			
	}
	
	
	// Places one player per call; the next is placed once the current item has been measured.
	private void generatePlayerPositions(final ViewGroup container){
			
		try{
			
			// If Players has more entries than this formation has pairs, getJSONArray(counter)
			// below throws, and the catch ends the chain.
			JSONArray formationArray = formationsObj.getJSONArray(formationsKey);
			JSONArray players =  dataObj.getJSONArray("Players");
			
			// This is the stop condition of the chain: with an empty Players array nothing is
			// added.
			if(counter < players.length()){
			JSONObject subObject = players.getJSONObject(counter);
			formationItem = viewInflater.inflate(R.layout.best_xi_item ,container,false);
			bestXIItem = (LinearLayout) formationItem.findViewById(R.id.best_xi_item);		
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			teamName = (TextView) formationItem.findViewById(R.id.team_name);
			playerId = (TextView) formationItem.findViewById(R.id.player_id);
			name = (TextView) formationItem.findViewById(R.id.player_name);
			badge = (ImageView) formationItem.findViewById(R.id.team_badge_icon); 
			rating = (TextView) formationItem.findViewById(R.id.player_rating);
			// Stores both ids in one hidden text as "PlayerId#TeamId", for example 12 and 7 give
			// "12#7". The click listener splits it on '#' to get them back.
			playerId.setText(String.valueOf(subObject.getLong("PlayerId")) +"#"+ String.valueOf(subObject.getLong("TeamId")));
			name.setText(shortenString(subObject.getString("PlayerName")));
			// Formats to one decimal place, for example 7.26 becomes "7.3" and 8 becomes "8.0".
			rating.setText(ratingFormat.format(subObject.getDouble("Rating")));
			teamName.setText(shortenString(subObject.getString("TeamName")));
					
			loader.displayImage(webApis.getTeamBadge(subObject.getLong("TeamId")),badge);
		
			JSONArray coOrdinateObject = formationArray.getJSONArray(counter);
					
			x = coOrdinateObject.getDouble(0);
			y = coOrdinateObject.getDouble(1);
			
			// A final copy of this item, so the posted check can still identify it after the
			// shared field is reassigned.
			final View placedItem = formationItem;
			// Posted so the item has been measured before getWidth and getHeight are used to
			// centre it. The shared fields still point at this item, because the next one is
			// inflated only at the end of this runnable.
			formationItem.post(new Runnable() {
				@Override
				public void run() {
					
					// A placement whose item is no longer on the current pitch was replaced by a
					// newer one and ends here.
					if (placedItem.getParent() != layout)
						return;
					// Centres the item on its slot. With a pitch width of 400, x = 0.50 and an
					// item width of 80, left = 200 - 40 = 160. top is worked out the same way from
					// the height and y.
					int left = (int)Math.round(groundPitch.getMeasuredWidth()*x);
					left -= (formationItem.getWidth()/2);
					
					int top = (int)Math.round(groundPitch.getMeasuredHeight()*y);
					top -= (formationItem.getHeight()/2);
					
					params.setMargins(left, top, 0, 0);
					
					formationItem.setLayoutParams(params);
					formationItem.invalidate();
					bestXIItem.setVisibility(View.VISIBLE);
					
					// Advancing before the recursive call moves both arrays to the next player.
					counter++;
					
					generatePlayerPositions(container);
					
				}
			});
			
			
			// The ids and title are read back from the clicked view's own text, not from the
			// shared fields, which by then refer to a later item.
			formationItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					PlayerFragment playerFragment = new PlayerFragment();
					Bundle bundle = new Bundle();
					String playerTeamId = ((TextView)view.findViewById(R.id.player_id)).getText().toString();
					String title = ((TextView)view.findViewById(R.id.player_name)).getText().toString();
					bundle.putLong("player_id",Long.parseLong(playerTeamId.split("#")[0]));
					bundle.putLong("team_id",Long.parseLong(playerTeamId.split("#")[1]));
					bundle.putString("title", title);
					playerFragment.setArguments(bundle);
					// The listener decides how the fragment is shown. The tag "Player" is passed
					// along with it.
					fragmentChange.onFragmentChange(playerFragment, "Player");
					
				}
			});
			
			
			// Added before its posted runnable runs, so the parent check there passes unless a
			// newer getView has cleared the layout.
			layout.addView(formationItem);
			
			
			}
			
			
		}catch(Exception e){
			// Any missing key or malformed value stops the chain at the current player. Items
			// already placed stay on the pitch.
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Shortens a name to its first initial and second word, for example "Alex Brown Jones" becomes
	 * "A. Brown". A single word is returned unchanged.
	 */
	private String shortenString(String string){
		
		String[] playerName = string.trim().split(" ");
		
		if(playerName.length > 1)
			return playerName[0].charAt(0)+". "+playerName[1];
		else
			return playerName[0];
	}
	
}
