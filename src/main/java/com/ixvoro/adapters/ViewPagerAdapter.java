/*
 * Feeds a pager of live-score pages, each page a fragment taken from a DailyLiveScoreModel that
 * also carries that page's filter type. Page count and titles come from the owning
 * LiveScoresFragment's dateArrayList while the pages themselves come from fragmentList, so both
 * lists must be filled in the same order and to the same length.
 */
package com.ixvoro.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixvoro.fragments.LiveScoresFragment;
import com.ixvoro.models.DailyLiveScoreModel;
import com.ixvoro.utils.CommonUtils;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

  ArrayList<DailyLiveScoreModel> fragmentList;

  LiveScoresFragment liveScore;
  Context con;
  int Currentposition;

  public ViewPagerAdapter(Context c, LiveScoresFragment liveScore, FragmentManager fm) {
    super(fm);
    con = c;
    this.liveScore = liveScore;
    fragmentList = new ArrayList<>();
  }

  public void clear() {
    // Recreates the list if it is null, then notifies the pager.
    if (fragmentList != null)
      fragmentList.clear();
    else
      fragmentList = new ArrayList<>();
    notifyDataSetChanged();
  }

  public void add(DailyLiveScoreModel model) {
    fragmentList.add(model);
    notifyDataSetChanged();
  }

  @Override
  public Fragment getItem(int position) {
    // When the fragment already has an arguments bundle, the filter's ordinal is stored in it
    // under "filter" before the same fragment is returned.
    Fragment frag = fragmentList.get(position).getFragment();
    Bundle b = null;
    if (frag.getArguments() != null)
      b = frag.getArguments();
    else
      b = new Bundle();
    b.putInt("filter", getFilter(position).ordinal());
    return fragmentList.get(position).getFragment();
  }

  public DailyLiveScoreModel getModel(int position) {
    return fragmentList.get(position);
  }

  public CommonUtils.LIVE_SCORE_FILTER getFilter(int position) {
    return fragmentList.get(position).getType();
  }

  @Override
  public int getCount() {
    return liveScore.dateArrayList.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {

    return liveScore.dateArrayList.get(position);

  }
}
