/*
 * Holds an in-memory list of ArticlesModel objects that callers fill with add and empty with
 * clear, and each call tells the list to redraw. getView puts the title on the first line and the
 * author and publish time on the second line of Android's two-line row.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvoro.models.ArticlesModel;

import java.util.ArrayList;

/**
 * One row per article: its title, then its author and publishing date.
 */
public class ArticlesListAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	/**
	 * Rows keep insertion order. getItemId is just the position, so ids do not stay stable across
	 * clear and add.
	 */
	ArrayList<ArticlesModel> articles = new ArrayList<ArticlesModel>();

	public ArticlesListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void add(ArticlesModel model) {
		articles.add(model);
		notifyDataSetChanged();
	}

	public void clear() {
		articles.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public ArticlesModel getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		ArticlesModel model = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(model.getTitle());
		((TextView) row.findViewById(android.R.id.text2)).setText(model.getAuthor() + model.getPublishAtUtc());
		return row;
	}
}
