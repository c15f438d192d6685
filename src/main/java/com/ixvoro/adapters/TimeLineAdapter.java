/*
 * Renders a match timeline where each row shows a minute, the first home incident on one side and
 * the first away incident on the other. add appends a TimeLineModel and notifies the list. getView
 * inflates a fresh timeline_row, gathers its views into a ViewHolder and fills them from the model
 * at that position. Icons come from IncidentImages by incident type and subtype, an incident of
 * type 3 also reveals the second row, and odd positions get a grey background so rows alternate.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.ixvoro.models.TimeLineModel;

import java.util.ArrayList;

public class TimeLineAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater inflater;
	IncidentImages incidentImage;
	/**
	 * Holds the row being drawn. It is overwritten on every getView call, so it only reflects the
	 * most recently rendered position.
	 */
	TimeLineModel timeLineRow;
	ArrayList<TimeLineModel> timeLineModel;

	/**
	 * Collects the views of one inflated row. It is built anew on every call and never stored in
	 * the view's tag.
	 */
	class ViewHolder {
		TextView homePlayerName, awayPlayerName;
		TextView elapsedMinutes;
		TextView participatingElapsedMinutes;
		TextView participatingAwayPlayerName, participatingHomePlayerName;
		ImageView homeIncidentIcon, awayIncidentIcon;
		ImageView participatingAwayIncidentIcon, participatingHomeIncidentIcon;
		RelativeLayout secondRow;
	}

	public TimeLineAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		incidentImage = new IncidentImages(mContext);
		timeLineModel = new ArrayList<TimeLineModel>();
	}

	public void add(TimeLineModel object) {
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
		// A fresh view and holder are made every time and convertView is ignored, so nothing from
		// an earlier row, such as a visible second row, carries over.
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
		timeLineRow = (TimeLineModel) getItem(position);
		// The minute number gets an apostrophe appended, e.g. 45 is shown as "45'".
		holder.elapsedMinutes.setText(String.valueOf(timeLineRow.getMinutes())
				+ "'");
		// Only element 0 of the home list is drawn, so further home incidents for the same minute
		// are not shown. An empty list leaves the home side as the layout defines it.
		if (timeLineRow.getHomeIncident().size() > 0) {
			TeamIncident home_incident = timeLineRow.getHomeIncident().get(0);
			holder.homePlayerName.setText(home_incident.getPlayerName());
			holder.homeIncidentIcon.setImageResource(incidentImage.getImage(
					home_incident.getType(), home_incident.getSubType()));
			// For type 3 the incident is split across two rows. The second row shows the
			// substitution_out icon with getPlayerName, while the first row's name is replaced by
			// getParticipatingPlayerName beside the IncidentImages icon.
			if (home_incident.getType() == 3) {
				holder.secondRow.setVisibility(View.VISIBLE);
				holder.participatingHomeIncidentIcon
						.setImageResource(R.drawable.substitution_out);
				holder.participatingHomePlayerName.setText(home_incident
						.getPlayerName());
				holder.homePlayerName.setText(home_incident
						.getParticipatingPlayerName());
			}
		}
		// The away side follows the same rules as the home side, and either side alone can make
		// the second row visible.
		if (timeLineRow.getAwayIncident().size() > 0) {
			TeamIncident away_incident = timeLineRow.getAwayIncident().get(0);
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

		// Example: positions 1, 3 and 5 take timeline_list_item_grey, while 0, 2 and 4 stay
		// transparent.
		if (position % 2 != 0)
			view.setBackgroundColor(mContext.getResources().getColor(
					R.color.timeline_list_item_grey));
		else
			view.setBackgroundColor(Color.TRANSPARENT);
		return view;
	}
}
