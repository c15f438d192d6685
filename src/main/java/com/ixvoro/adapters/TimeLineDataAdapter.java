/*
 * Renders match timeline rows with the same timeline_row layout, but each TimeLineDataModel
 * carries one main incident and a side type instead of per-team lists. For HOME rows the incident
 * fills the home columns and an optional away incident fills the away columns. For any other type,
 * the main incident goes to the away columns through setAwayData. add appends a row and notifies
 * the list, each getView inflates a fresh row, and the background colour comes from the model
 * instead of the position.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.adapters.helpers.TeamIncident;
import com.ixvoro.models.IncidentImages;
import com.ixvoro.models.TimeLineDataModel;
import com.ixvoro.utils.CommonUtils;

import java.util.ArrayList;

public class TimeLineDataAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater inflater;
	IncidentImages incidentImage;
	/**
	 * Holds the row being drawn. It is overwritten on every getView call, so it only reflects the
	 * most recently rendered position.
	 */
	TimeLineDataModel timeLineRow;
	ArrayList<TimeLineDataModel> timeLineModel;

	class ViewHolder {
		TextView homePlayerName, awayPlayerName;
		TextView elapsedMinutes;
		TextView participatingElapsedMinutes;
		TextView participatingAwayPlayerName, participatingHomePlayerName;
		ImageView homeIncidentIcon, awayIncidentIcon;
		ImageView participatingAwayIncidentIcon, participatingHomeIncidentIcon;
		RelativeLayout secondRow;
	}

	public TimeLineDataAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		incidentImage = new IncidentImages(mContext);
		timeLineModel = new ArrayList<TimeLineDataModel>();
	}

	public void add(TimeLineDataModel object) {
		timeLineModel.add(object);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return timeLineModel.size();
	}

	@Override
	public Object getItem(int position) {
		return timeLineModel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view and holder are made every call and convertView is ignored, so the hidden or
		// visible state of the second row never carries over from another row.
		ViewHolder holder = new ViewHolder();
		View view = inflater.inflate(R.layout.timeline_row, parent, false);
		holder.secondRow = (RelativeLayout) view
				.findViewById(R.id.time_line_second_row);

		holder.homePlayerName = (TextView) view
				.findViewById(R.id.home_player_name);
		holder.awayPlayerName = (TextView) view
				.findViewById(R.id.away_player_name);
		holder.elapsedMinutes = (TextView) view
				.findViewById(R.id.minutes_elapsed);
		holder.homeIncidentIcon = (ImageView) view
				.findViewById(R.id.home_incident_icon);
		holder.awayIncidentIcon = (ImageView) view
				.findViewById(R.id.away_incident_icon);
		/** second row **/
		holder.participatingAwayIncidentIcon = (ImageView) view
				.findViewById(R.id.away_participating_incident_icon);
		holder.participatingAwayPlayerName = (TextView) view
				.findViewById(R.id.away_participating_player_name);
		holder.participatingElapsedMinutes = (TextView) view
				.findViewById(R.id.participating_minutes_elapsed);
		holder.participatingHomeIncidentIcon = (ImageView) view
				.findViewById(R.id.home_participating_incident_icon);
		holder.participatingHomePlayerName = (TextView) view
				.findViewById(R.id.home_participating_player_name);
		timeLineRow = (TimeLineDataModel) getItem(position);
		// Minutes of zero or below leave the minutes text as inflated. For example, 0 shows no
		// minute, while 12 shows "12'".
		if (timeLineRow.getMinutes() > 0)
			holder.elapsedMinutes.setText(String.valueOf(timeLineRow
					.getMinutes()) + "'");
		// Despite its name, this holds the row's single main incident, which belongs to the away
		// side whenever the type is not HOME.
		TeamIncident home_incident = timeLineRow.getIncident();

		if (timeLineRow.getType() == CommonUtils.STAT_TYPE.HOME) {
			holder.homePlayerName.setText(home_incident.getPlayerName());
			holder.homeIncidentIcon.setImageResource(incidentImage.getImage(
					home_incident.getType(), home_incident.getSubType()));
			// For type 3 the second row shows substitution_out with getPlayerName, and the home
			// name above is replaced by getParticipatingPlayerName.
			if (home_incident.getType() == 3) {
				holder.secondRow.setVisibility(View.VISIBLE);
				holder.participatingHomeIncidentIcon
						.setImageResource(R.drawable.substitution_out);
				holder.participatingHomePlayerName.setText(home_incident
						.getPlayerName());
				holder.homePlayerName.setText(home_incident
						.getParticipatingPlayerName());
			}

			// A HOME row may also carry an away incident for the same moment. When it is null, the
			// away columns stay as inflated.
			if (timeLineRow.getAwayIncident() != null) {
				TeamIncident away_incident = timeLineRow.getAwayIncident();
				setAwayData(holder, away_incident);
			}
		} else {
			// Rows of any type other than HOME never touch the home columns. The main incident is
			// drawn on the away side only.
			TeamIncident away_incident = home_incident;
			setAwayData(holder, away_incident);
		}
		// The model supplies the packed colour int for the whole row, so alternating or
		// highlighting rows is decided when the models are built.
		view.setBackgroundColor(timeLineRow.getColor());
		return view;
	}

	/**
	 * Fills the away columns from one incident, whether it is a non-HOME row's main incident or a
	 * HOME row's extra away incident. For type 3 it reveals the second row with the
	 * substitution_out icon and the player name, and puts getParticipatingPlayerName in the main
	 * away name.
	 */
	private void setAwayData(ViewHolder holder, TeamIncident away_incident) {
		holder.awayPlayerName.setText(away_incident.getPlayerName());
		holder.awayIncidentIcon.setImageResource(incidentImage.getImage(
				away_incident.getType(), away_incident.getSubType()));
		if (away_incident.getType() == 3) {
			holder.secondRow.setVisibility(View.VISIBLE);
			holder.participatingAwayIncidentIcon
					.setImageResource(R.drawable.substitution_out);
			holder.participatingAwayPlayerName.setText(away_incident
					.getPlayerName());
			holder.awayPlayerName.setText(away_incident
					.getParticipatingPlayerName());
		}
	}

}
