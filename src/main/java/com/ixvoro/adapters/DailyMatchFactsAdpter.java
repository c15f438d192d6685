/*
 * Backs a list of daily match facts. Each row shows a region flag, a "Home vs Away - start time"
 * heading and a summary sentence. Rows use the view-holder pattern, so recycled views skip the
 * findViewById lookups. The flag image is fetched asynchronously by Loader from an address built
 * by WebServiceApis.getRegionFlag.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.R;
import com.ixvoro.customviews.AutoResizeTextView;
import com.ixvoro.loadimages.Loader;
import com.ixvoro.models.DailyMatchFactsModel;
import com.ixvoro.utils.WebServiceApis;

import java.util.ArrayList;

public class DailyMatchFactsAdpter extends BaseAdapter {
	ArrayList<DailyMatchFactsModel> dailyMatchFactsModelArray = new ArrayList<DailyMatchFactsModel>();
	LayoutInflater inflater;
	Loader loader;
	WebServiceApis apis;
	/**
	 * The Loader gets demo_flag as its stub image, and one WebServiceApis instance is kept to
	 * build flag addresses for every row.
	 */
	public DailyMatchFactsAdpter(Context con) {
		inflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loader = new Loader(con);
		loader.setStubId(R.drawable.demo_flag);
		apis = new WebServiceApis(con);
	}

	/**
	 * Unlike clear, this does not call notifyDataSetChanged, so the caller must notify after
	 * adding a batch of rows.
	 */
	public void add(DailyMatchFactsModel dailyMatchFactsModelArr) {
		dailyMatchFactsModelArray.add(dailyMatchFactsModelArr);
	}

	@Override
	public int getCount() {
		return dailyMatchFactsModelArray.size();
	}

	@Override
	public Object getItem(int position) {
		return dailyMatchFactsModelArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clear() {
		dailyMatchFactsModelArray.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// On first inflation the child views are looked up once and kept in the tag. Recycled rows
		// then take them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.fact_listitem, parent,
					false);
			holder.homeAndAwayTextView = (AutoResizeTextView) convertView
					.findViewById(R.id.homeAndAwayTextView);
			holder.summaryTextview = (TextView) convertView
					.findViewById(R.id.summaryTextview);
			holder.flagImageView = (ImageView) convertView
					.findViewById(R.id.flagImageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Gravity is set on every bind rather than only on inflation, so a recycled row always has
		// the same alignment.
		holder.homeAndAwayTextView.setGravity(Gravity.LEFT
				| Gravity.CENTER_VERTICAL);
		loader.displayImage(apis.getRegionFlag(dailyMatchFactsModelArray.get(position).getRegionCode()), holder.flagImageView);
		// For a home name A, an away name B and a time T, the heading reads "A vs B - T", with the
		// time shown exactly as the model's string.
		holder.homeAndAwayTextView
				.setText(dailyMatchFactsModelArray.get(position).getHomeName()
						+ " vs "
						+ dailyMatchFactsModelArray.get(position).getAwayName()
						+ " - "
						+ dailyMatchFactsModelArray.get(position)
								.getStartTimeUtc());
		holder.summaryTextview.setText(dailyMatchFactsModelArray.get(position)
				.getSentence());
		return convertView;
	}

	/**
	 * Caches a row's child views. It is stored as the row's tag.
	 */
	class ViewHolder {
		AutoResizeTextView homeAndAwayTextView;
		TextView summaryTextview;
		ImageView flagImageView;
	}

}
