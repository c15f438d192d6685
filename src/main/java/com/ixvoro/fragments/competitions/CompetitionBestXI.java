/*
 * Builds a three-tab pager of BestXIPage fragments from one JSON string passed in the "json_data"
 * argument. onCreateView sets up the pager, tab strip and adapter, then calls populateData.
 * populateData splits the JSON into weekly, monthly and seasonal parts and adds one titled page
 * for each, in that order.
 */
package com.ixvoro.fragments.competitions;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixvoro.R;
import com.ixvoro.adapters.PagerAdapter;
import com.ixvoro.customviews.SlidingTabLayout;
import com.ixvoro.fragments.BestXI.BestXIPage;
import com.ixvoro.models.MatchDetailModel;
import com.ixvoro.utils.WebServiceApis;

import org.json.JSONObject;

public class CompetitionBestXI extends Fragment {

    ViewPager pager;
	PagerAdapter adapter;
	ProgressBar progress;
	SlidingTabLayout tabsLayout;
	WebServiceApis webAPIs;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_tabs_pager, container, false);
		
		pager = (ViewPager) view.findViewById(R.id.pager);
		progress = (ProgressBar) view.findViewById(R.id.fragment_tabs_pager_progress);
		tabsLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
		tabsLayout.setBackgroundColor(Color.LTGRAY);
		
		webAPIs = new WebServiceApis(getActivity());
		// The child fragment manager is used because the pages are fragments nested inside this
		// one.
		adapter = new PagerAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		progress.setVisibility(View.VISIBLE);
		tabsLayout.setTextColorForTabs(Color.WHITE);

		tabsLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {
				// Every tab position gets the same indicator colour.
				return getResources().getColor(R.color.light_grey);
			}
		});
		
		// Must run after the adapter and tabsLayout exist, because it adds pages to the adapter
		// and binds the tab strip to the pager.
		populateData();
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void populateData(){
		try{
		// Each of the three period values is read with getString and handed to its page unchanged,
		// under the same "json_data" key.
		String result = getArguments().getString("json_data"); 
		JSONObject jObj = new JSONObject(result);
		
		String weekly = jObj.getString("bestElevenWeekly");
		String monthly = jObj.getString("bestElevenMonthly");
		String seasonal = jObj.getString("bestElevenSeasonal");
		
		// Each page gets a new Bundle, so the three pages never share arguments.
		Bundle args = new Bundle();
		args.putString("json_data", weekly);				
		BestXIPage page = new BestXIPage();
		page.setArguments(args);
		MatchDetailModel model = new MatchDetailModel("Weekly", page);
		adapter.add(model);
		
		args = new Bundle();
		args.putString("json_data", monthly);						
		page = new BestXIPage();
		page.setArguments(args);
		model = new MatchDetailModel("Monthly", page);
		adapter.add(model);
		
		args = new Bundle();
		args.putString("json_data", seasonal);	
		page = new BestXIPage();
		page.setArguments(args);
		model = new MatchDetailModel("Seasonal", page);
		adapter.add(model);
		
		// The tabs are bound only after all three pages are added, so the strip is built from the
		// full set of titles.
		tabsLayout.setViewPager(pager);								
	
		}catch(Exception e){
			// A parse failure, such as a missing key, skips the remaining pages; pages already
			// added stay, and if it fails before the tabs are bound, the strip is never attached.
			e.printStackTrace();
		}
		
		// The spinner is hidden whether or not parsing succeeded.
		progress.setVisibility(View.GONE);
	}
}
