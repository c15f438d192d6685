package com.ixvoro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Generic adapter for mixed header and list rows, like ListAdapter, that also inserts rows at a
 * position, takes rows whose view type is null (they are never recycled), and indexes its rows by
 * the labels the letter side bar jumps by.
 */
public class ItemsAdapter extends BaseAdapter implements SectionIndexer {

	Context mContext;
	LayoutInflater mInflater;
	ArrayList<Items> itemsList;
	/**
	 * One label per row; the side bar's sections are their first letters.
	 */
	ArrayList<String> allCompetitionNames = new ArrayList<String>();

	public ItemsAdapter(Context context) {
		this.mContext = context;
		itemsList = new ArrayList<Items>();
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void add(Items item) {
		itemsList.add(item);
		notifyDataSetChanged();
	}

	public void add(int position, Items item) {
		itemsList.add(position, item);
		notifyDataSetChanged();
	}

	public void clear() {
		itemsList.clear();
		notifyDataSetChanged();
	}

	public void setAllCompetitionNames(ArrayList<String> names) {
		allCompetitionNames = new ArrayList<String>(names);
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		CommonUtils.ROW_TYPE type = getItem(position).getViewType();
		return type == null ? AdapterView.ITEM_VIEW_TYPE_IGNORE : type.ordinal();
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
	 * Removes the item, and also its header when the item was the last list row under it. Rows of
	 * other types leave their header in place.
	 */
	public void removeItem(Items itemsSub) {
		int currentPosition = itemsList.indexOf(itemsSub);
		if (currentPosition < 0)
			return;
		int nextPosition = currentPosition + 1;
		int prevPosition = currentPosition - 1;
		boolean lastUnderHeader = nextPosition >= itemsList.size()
				|| itemsList.get(nextPosition).getViewType() != CommonUtils.ROW_TYPE.LIST_ITEM;
		if (itemsSub.getViewType() == CommonUtils.ROW_TYPE.LIST_ITEM && lastUnderHeader && prevPosition >= 0
				&& itemsList.get(prevPosition).getViewType() == CommonUtils.ROW_TYPE.HEADER_ITEM) {
			itemsList.remove(prevPosition);
		}
		itemsList.remove(itemsSub);
		notifyDataSetChanged();
	}

	@Override
	public Object[] getSections() {
		ArrayList<String> sections = new ArrayList<String>();
		for (String name : allCompetitionNames) {
			String letter = sectionOf(name);
			if (!sections.contains(letter))
				sections.add(letter);
		}
		return sections.toArray(new String[sections.size()]);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		Object[] sections = getSections();
		if (sectionIndex < 0 || sectionIndex >= sections.length)
			return 0;
		int position = 0;
		while (position < allCompetitionNames.size() && !sectionOf(allCompetitionNames.get(position)).equals(sections[sectionIndex]))
			position++;
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= allCompetitionNames.size())
			return 0;
		String letter = sectionOf(allCompetitionNames.get(position));
		Object[] sections = getSections();
		for (int i = 0; i < sections.length; i++)
			if (sections[i].equals(letter))
				return i;
		return 0;
	}

	private static String sectionOf(String name) {
		return name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
	}
}
