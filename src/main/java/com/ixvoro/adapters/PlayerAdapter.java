/*
 * Pages a player's details across tabs. Each page is a new fragment whose arguments hold the
 * player id and team id. The tab count comes from the constructor, and the page titles are fixed
 * strings chosen by position.
 */
package com.ixvoro.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixvoro.fragments.topplayerstatistics.PlayerCharacteristicsFragment;
import com.ixvoro.fragments.topplayerstatistics.PlayerPlayingPosition;
import com.ixvoro.fragments.topplayerstatistics.PlayerSummaryFragment;

public class PlayerAdapter extends FragmentStatePagerAdapter {
	CharSequence Titles[];
	int NumbOfTabs;
    long playerid,teamid;
	public PlayerAdapter(FragmentManager fm, CharSequence mTitles[],
			int mNumbOfTabs, long playerid, long teamid) {
		super(fm);
		this.Titles = mTitles;
		this.NumbOfTabs = mNumbOfTabs;
		this.playerid=playerid;
		this.teamid=teamid;
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		// Every page gets the same two ids, under the keys "playerid" and "teamid".
		Bundle bundle=new Bundle();
		bundle.putLong("playerid", this.playerid);
		bundle.putLong("teamid", this.teamid);
		switch (position) {
		
		// Position 1 shows playing positions, position 2 shows PlayerSummaryFragment and position
		// 3 shows characteristics. Position 0 and any position above 3 fall to the default, which
		// is also PlayerSummaryFragment.
		case 1:
			fragment=new PlayerPlayingPosition();
			break;
		case 2:
			fragment=new PlayerSummaryFragment();
			break;
		case 3:
			fragment=new PlayerCharacteristicsFragment();
			break;
		default:
			fragment=new PlayerSummaryFragment();
			break;
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		// The count is whatever the caller passed in. Positions beyond 3 would get the default
		// fragment and a null title.
		return NumbOfTabs;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		String pageTitle = null;
		// The titles depend only on position. Any position outside 0–3 returns null.
		switch (position) {
		case 0:
			pageTitle = "Summary";
			break;
		case 1:
			pageTitle = "Playing Positions";
			break;
		case 2:
			pageTitle = "Latest Matches";
			break;
		case 3:
			pageTitle = "Characteristics";
			break;
		}
		return pageTitle;
	}
}
