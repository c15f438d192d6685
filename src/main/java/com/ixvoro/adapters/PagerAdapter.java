/*
 * Backs a ViewPager with a list of MatchDetailModel entries, taking each page's fragment and tab
 * title from the entry at that index. add and clear change the list and notify the pager.
 */
package com.ixvoro.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixvoro.models.MatchDetailModel;

import java.util.ArrayList;

/**
 * Pages titled fragments, one MatchDetailModel per tab. Every change re-creates the pages, so
 * refreshed data replaces the old tabs.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

	ArrayList<MatchDetailModel> fragmentList = new ArrayList<MatchDetailModel>();

	public PagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void add(MatchDetailModel model) {
		fragmentList.add(model);
		notifyDataSetChanged();
	}

	public void clear() {
		fragmentList.clear();
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position).getFragment();
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the pager on each notify that every existing page is gone, so it
		// destroys and rebuilds pages through getItem instead of keeping stale fragments.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragmentList.get(position).getTitle();
	}
}
