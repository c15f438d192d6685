package com.ixvoro.adapters;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.SectionIndexer;

import com.ixvoro.interfaces.Items;
import com.ixvoro.utils.CommonUtils;

import java.util.ArrayList;

/**
 * The fuller twin of ListAdapter: it also inserts rows at a position, takes rows whose view type is
 * null (they are never recycled), keeps a header over rows that are no list rows, and indexes its
 * rows by the labels the letter side bar jumps by.
 */
public class ItemsAdapter extends ListAdapter implements SectionIndexer {

	/**
	 * One label per row; the side bar's sections are their first letters.
	 */
	ArrayList<String> allCompetitionNames = new ArrayList<String>();

	public ItemsAdapter(Context context) {
		super(context);
	}

	public void add(int position, Items item) {
		itemsList.add(position, item);
		notifyDataSetChanged();
	}

	public void setAllCompetitionNames(ArrayList<String> names) {
		allCompetitionNames = new ArrayList<String>(names);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		CommonUtils.ROW_TYPE type = getItem(position).getViewType();
		return type == null ? AdapterView.ITEM_VIEW_TYPE_IGNORE : type.ordinal();
	}

	/**
	 * Removes the item, and also its header when the item was the last list row under it. Rows of
	 * other types, such as favourite competitions, leave their header in place.
	 */
	@Override
	public void removeItem(Items itemsSub) {
		if (itemsSub.getViewType() == CommonUtils.ROW_TYPE.LIST_ITEM) {
			super.removeItem(itemsSub);
			return;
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
