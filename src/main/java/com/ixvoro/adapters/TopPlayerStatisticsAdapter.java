/*
 * Lists top players for one statistic, each row showing rank, player picture, name, team badge,
 * team name and the stat value formatted for the current sortingString. Rows are appended through
 * add, which notifies the list. clear empties the list without notifying, so a later add or notify
 * is needed to refresh the view. Pictures and badges are loaded by Loader from addresses built by
 * WebServiceApis from player and team ids, and rows reuse convertView when one is given.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.TopPlayerStatisticsModel;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.WebServiceApis;

import java.util.ArrayList;
import java.util.List;

public class TopPlayerStatisticsAdapter extends BaseAdapter {
	Context con;
	WebServiceApis servicesObj;
	private LayoutInflater inflater;
	private List<TopPlayerStatisticsModel> topPlayerItem;
	Loader imageLoader;
	/**
	 * An empty label matches no case in getView, so values fall to the default one-digit rounding
	 * until setSortingString is called.
	 */
	String sortingString = "";

	public TopPlayerStatisticsAdapter(Context con) {
		this.con = con;
		servicesObj = new WebServiceApis(con);
		imageLoader = new Loader(con);
		topPlayerItem = new ArrayList<TopPlayerStatisticsModel>();
		inflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void add(TopPlayerStatisticsModel object) {
		topPlayerItem.add(object);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topPlayerItem.size();
	}

	@Override
	public TopPlayerStatisticsModel getItem(int position) {
		return topPlayerItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		topPlayerItem.clear();
	}

	/**
	 * Notifying re-renders the visible rows so their values are reformatted for the new label. For
	 * example, switching to "Goals" shows whole numbers.
	 */
	public void setSortingString(String string) {
		sortingString = string;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// A recycled row is reused as is, and every view in it is overwritten below, so no old
		// player data stays visible.
		if (v == null)
			v = inflater.inflate(R.layout.topplayer_listitem, parent, false);

		TextView sno = (TextView) v.findViewById(R.id.sno);
		ImageView playerimg = (ImageView) v.findViewById(R.id.playerimg);
		TextView playername = (TextView) v.findViewById(R.id.playername);
		ImageView teamimg = (ImageView) v.findViewById(R.id.teamimg);
		TextView teamname = (TextView) v.findViewById(R.id.teamname);
		TextView value = (TextView) v.findViewById(R.id.value);
		TopPlayerStatisticsModel articles = topPlayerItem.get(position);
		imageLoader.displayImage(servicesObj.getPlayerPic(articles.getId()),
				playerimg);
		// The stub is set after the player picture request and before the team badge request, and
		// it stays set for later rows.
		imageLoader.setStubId(R.drawable.demo_badge);
		imageLoader.displayImage(
				servicesObj.getTeamBadge(articles.getTeamid()), teamimg);
		// Ranks are 1-based, so position 0 is shown as "1".
		sno.setText(String.valueOf((int) (position + 1)));
		playername.setText(articles.getName());
		teamname.setText(articles.getTeamname());
		// The switch on a String matches exactly and is case-sensitive, and a null sortingString
		// would throw NullPointerException. Counts such as Goals, Assists, Appearances, Man of the
		// Match and card totals are rounded to whole numbers, e.g. 12.6 shows as 13. IxvoRo Rating
		// and Key Passes per game keep two digits, and the three rate or average labels keep one
		// digit followed by "%". Any other label keeps one digit with no sign.
		switch (sortingString) {
		case "Goals":
			value.setText(String.valueOf(Math.round(articles.getValue())));
			break;
		case "IxvoRo Rating":
			value.setText(String.valueOf(CommonUtils.roundUptoTwoDigit(articles.getValue())));
			break;
		case "Aerial Success Rate":
		case "Passing Accuracy Average":
		case "Possession Average":
			// The three labels above share this branch, e.g. a value of 87.46 would show with one
			// digit and a trailing "%".
			value.setText(CommonUtils.roundUptoOneDigit(articles.getValue()) + "%");
			break;
		case "Assists":
			value.setText(String.valueOf(Math.round(articles.getValue())));
			break;
		case "Key Passes per game":
			value.setText(String.valueOf(CommonUtils.roundUptoTwoDigit(articles.getValue())));
			break;
		case "Appearances":
			value.setText(String.valueOf(Math.round(articles.getValue())));
			break;
		case "Man of the Match":
			value.setText(String.valueOf(Math.round(articles.getValue())));
			break;
		case "Red Cards":
			value.setText(String.valueOf(Math.round(articles.getValue())));
			break;
		case "Yellow Cards":
			value.setText(String.valueOf(Math.round(articles.getValue())));
			break;
		default:
			// Any label not listed, including the initial empty string, lands here and shows one
			// rounded digit.
			value.setText(String.valueOf(CommonUtils.roundUptoOneDigit(articles.getValue())));
			break;
		}
		return v;
	}
}
