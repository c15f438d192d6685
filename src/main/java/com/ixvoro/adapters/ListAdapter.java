/*
 * Backs a mixed list in which each Items entry supplies its own view type, enabled state and view.
 * The adapter only keeps the order of the entries and passes each call on to the entry at that
 * position. add and clear refresh the list at once. removeItem also drops a header that would be
 * left with no rows under it.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater mInflater;
	ArrayList<Items> itemsList;

	public ListAdapter(Context context) {
		this.mContext = context;
		itemsList = new ArrayList<Items>();
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ArrayList<Items> getItemsList() {
		return itemsList;
	}

	public void add(Items item) {
		itemsList.add(item);
		notifyDataSetChanged();
	}

	public void clear() {
		itemsList.clear();
		notifyDataSetChanged();
	}

	// Total number of type values
	@Override
	public int getViewTypeCount() {
		// getItemViewType returns a ROW_TYPE ordinal, so the count must be the number of ROW_TYPE
		// constants.
		return CommonUtils.ROW_TYPE.values().length;
	}

	@Override
	public int getCount() {
		return itemsList.size();
	}

	@Override
	public Items getItem(int position) {
		return itemsList.get(position);
	}

	public int sizeOfArray() {
		return itemsList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType().ordinal();
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isEnabled();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItem(position).getView(mInflater, convertView, parent);
	}

	/**
	 * The check uses the position before any removal. Example list [H, A, H2, B] with H and H2 as
	 * headers: removing B gives next 4, which is past the end, and prev 2 is header H2, so H2 goes
	 * first and then B. Removing A gives next 2, which is not a LIST_ITEM, and prev 0 is header H,
	 * so H goes first and then A. An item not in the list gives index -1 and removes nothing.
	 */
	public void removeItem(Items itemsSub) {
		int currentPosition = itemsList.indexOf(itemsSub);
		int nextPosition = currentPosition + 1;
		int prevPosition = currentPosition - 1;
		if (nextPosition < itemsList.size()) {
			if (itemsList.get(nextPosition).getViewType() != CommonUtils.ROW_TYPE.LIST_ITEM
					&& prevPosition >= 0) {
				Items preItem = itemsList.get(prevPosition);
				if (preItem.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
					// This is the int overload, so it removes by position. The object removal that
					// follows finds itemsSub by equality even though the indexes have moved.
					itemsList.remove((currentPosition - 1));
				}
			}
		} else if (nextPosition >= itemsList.size() && prevPosition >= 0) {
			Items preItem = itemsList.get(prevPosition);
			if (preItem.getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
				itemsList.remove((currentPosition - 1));
			}
		}
		itemsList.remove(itemsSub);
		notifyDataSetChanged();
	}
}
