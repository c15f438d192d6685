/*
 * Shows one best-eleven row followed by two footer rows, all built from the JSON string stored in
 * the fragment arguments under "json_data". onAttach keeps the host activity as the change
 * listener, and populateData passes it to the row. onCreateView sets up the list and fills it
 * once. A swipe refresh parses the same argument string again rather than loading anything new.
 */
package com.ixvoro.fragments.BestXI;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixvoro.R;
import com.ixvoro.adapters.ListAdapter;
import com.ixvoro.adapters.helpers.BestXIFooter;
import com.ixvoro.adapters.helpers.BestXIItem;
import com.ixvoro.interfaces.OnFragmentChangeListener;

import org.json.JSONObject;

public class BestXIPage extends Fragment {
	
	ProgressBar progress;
	ListView listView;
	ListAdapter adapter;
    String TAG = "BestXIPage";
    SwipeRefreshLayout swipeRefresh;
    
	OnFragmentChangeListener listener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		listView = (ListView) view.findViewById(R.id.listView1);
		progress = (ProgressBar) view.findViewById(R.id.progressBar1);
		progress.setVisibility(View.VISIBLE);
		adapter = new ListAdapter(getActivity());
		listView.setAdapter(adapter);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						populateData(getArguments().getString("json_data"));
					}
				});
		populateData(getArguments().getString("json_data"));
		return view;
	}
	
	/**
	 * Rebuilds the adapter from jsonData. On a JSON error the stack trace is printed, and the
	 * progress bar and refresh indicator are left as they were.
	 */
	private void populateData(String jsonData)
	{
		try {
			// Clearing first makes a swipe refresh replace the three rows instead of adding
			// another three.
			adapter.clear();
			JSONObject jObj = new JSONObject(jsonData);
			BestXIItem xi = new BestXIItem(getActivity(),jObj,listener);
			adapter.add(xi);
			// If "DateFrom" or "DateTo" is missing, getString throws, and only the row added just
			// above stays in the list.
			BestXIFooter footer = new BestXIFooter("Player performances between " 
												+ jObj.getString("DateFrom") 
												+ " and " 
												+ jObj.getString("DateTo")
												+ ".");
			adapter.add(footer);
			BestXIFooter footer1 = new BestXIFooter(getString(R.string.top_player_footer));
			adapter.add(footer1);
			progress.setVisibility(View.GONE);
			swipeRefresh.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnFragmentChangeListener, or this cast throws. onAttach
		// runs before onCreateView, so the listener is set before populateData hands it to the
		// row.
		listener = (OnFragmentChangeListener) activity;
	}
	
}
