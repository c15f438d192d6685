/*
 * Lists the related stages of the competition held by the parent CompetitionsStageTabs and lets
 * the user open one of them. populateData reads the parent's "json_data" argument instead of
 * making its own request, and turns each relatedStages entry into a CompetitionsModel row. A tap
 * hands the chosen stage id to the parent's replaceFragment.
 */
package com.ixvoro.fragments.competitions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.CompetitionsStageAdapter;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.models.CompetitionsModel;
import com.ixvoro.network.CallAddr;

import org.json.JSONArray;
import org.json.JSONObject;

//Competition Stages
public class Stages extends Fragment {
   
    ItemsAdapter adapter;
    ListView competitionlist;
    CompetitionsModel model;
    OnFragmentChangeListener fragmentChanger;
    private SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    CallAddr webService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	View view = inflater.inflate(R.layout.fragment_list, container, false);
	adapter = new ItemsAdapter(getActivity());
	competitionlist = (ListView) view.findViewById(R.id.listView1);
	progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
	swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
	swipeRefreshLayout.setColorSchemeResources(R.color.green,R.color.primaryColorDark,R.color.primaryColor,
			R.color.tabsScrollColor);
	competitionlist.setAdapter(adapter);
	// Runs after setAdapter, so each added row goes straight into the list.
	populateData();
	competitionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's wrapper gives the stage id that the parent will fetch next.
		long stageid = ((CompetitionsStageAdapter) Stages.this.adapter.getItem(position)).getItem().getStageId();
		// Passed as "title" to the parent, which also stores the same current title as
		// "reset_title".
		String title = ((MainActivity) getActivity()).getFragmentTitle();
		((CompetitionsStageTabs) getParentFragment()).replaceFragment(title,stageid);
	    }
	});
	return view;
    }

    @Override
    public void onAttach(Activity activity) {
        fragmentChanger = (OnFragmentChangeListener) activity;
        super.onAttach(activity);
    }

    /**
     * Every entry needs "stageId", "name", "isDetailed" and "wsStatisticsUrl"; a missing key ends
     * the loop, keeps the rows already added, and the progress bar is still hidden.
     */
    public void populateData() {
    	try {
    		String result = getArguments().getString("json_data");
    	    	JSONArray relatedStages = new JSONObject(result).getJSONArray("relatedStages");
    	    	for (int i=0;i<relatedStages.length();i++) {
    	    	JSONObject stages = relatedStages.getJSONObject(i);
    	    	// A fresh model for each entry so that rows do not share one object.
    	    	model =new CompetitionsModel();
    	    	model.setStageId(stages.getLong("stageId"));
    	    	model.setName(stages.getString("name"));
    	    	model.setDetailed(stages.getBoolean("isDetailed"));
    	    	model.setWsStatisticsUrl(stages.getString("wsStatisticsUrl"));
    		adapter.add(new CompetitionsStageAdapter(getActivity(), model));
        	
    	   }
    	}catch(Exception e) {
    	    e.printStackTrace();
    	}
    	progressBar.setVisibility(View.GONE);
        }
    @Override
    public void onDestroy() {
	super.onDestroy();
	if(webService!=null)
	    webService.cancel(true);
    }

}
