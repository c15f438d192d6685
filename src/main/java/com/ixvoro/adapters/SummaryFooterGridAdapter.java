/*
 * Feeds a grid legend for match event icons, where each cell shows a label from footerStrings with
 * the icon at the same index in footerIcons drawn to its left. The two arrays are parallel, 16
 * entries each, and must keep the same order. setBalancer cuts the count by five so that only the
 * first eleven pairs show. Cells are never enabled, and getView recycles cells through a
 * ViewHolder kept in the view's tag.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvoro.R;

public class SummaryFooterGridAdapter extends BaseAdapter {

	/**
	 * Entry i here is paired with footerStrings[i]. Adding, removing or reordering one array
	 * without the other mislabels the icons.
	 */
	int[] footerIcons = { R.drawable.card_yellow, R.drawable.goal,
			R.drawable.card_secon_yellow, R.drawable.goal_own,
			R.drawable.card_red, R.drawable.goal_penalty,
			R.drawable.substitution_in, R.drawable.penalty_missed,
			R.drawable.substitution_out, R.drawable.penalty_saved,
			R.drawable.man_of_match, R.drawable.hit_woodwork,
			R.drawable.clearance_offline, R.drawable.assist,
			R.drawable.last_men_tackle, R.drawable.error_lead_to_goal };

	String[] footerStrings = { "Yellow Card", "Goal", "Second Yellow Card",
			"Own Goal", "Red Card", "Penalty Goal", "Substitution In",
			"Missed Penalty", "Substitution Out", "Saved Penalty",
			"Man of the Match", "Hit Woodwork", "Clearance Off Line", "Assist",
			"Last Man Tackle", "Error Lead to Goal" };
	Context mContext;
	LayoutInflater inflater;
	int balancer = 0;

	public SummaryFooterGridAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * After this call getCount returns 16 - 5 = 11, which hides Hit Woodwork through Error Lead to
	 * Goal. It does not call notifyDataSetChanged itself.
	 */
	public void setBalancer() {
		balancer = 5;
	}

	@Override
	public int getCount() {
		return footerIcons.length - balancer;
	}

	@Override
	public Object getItem(int position) {
		return footerStrings[position];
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grid_item, parent, false);
			holder.gridText = (TextView) convertView
					.findViewById(R.id.grid_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.gridText.setText(footerStrings[position]);
		// The icon goes in the left slot, and the zeros leave top, right and bottom without a
		// drawable.
		holder.gridText.setCompoundDrawablesWithIntrinsicBounds(
				footerIcons[position], 0, 0, 0);
		return convertView;
	}

	class ViewHolder {
		TextView gridText;
	}

}
