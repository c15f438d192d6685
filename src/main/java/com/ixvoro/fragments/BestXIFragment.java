/*
 * Fetches best-eleven selections in one request and splits them into three tabbed pages.
 * onCreateView sets up the pager, adapter and tab strip, and the request starts from onViewCreated
 * so getWebResult can rely on those fields. The "weekly", "monthly" and "seasonal" strings from
 * the result each go as "json_data" to a BestXIPage, which is wrapped with its tab title in a
 * MatchDetailModel. The tab strip is bound to the pager only after the pages exist.
 */
package com.ixvoro.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.PagerAdapter;
import com.ixvoro.customviews.SlidingTabLayout;
import com.ixvoro.fragments.BestXI.BestXIPage;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.MatchDetailModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import org.json.JSONObject;

public class BestXIFragment extends Fragment implements OnWebServiceResult {

	PagerAdapter adapter;
	ViewPager pager;
	ProgressBar progress;
	WebServiceApis webAPIs;
	SlidingTabLayout tabsLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_tabs_pager, container, false);
		setRetainInstance(true);

		pager = (ViewPager) view.findViewById(R.id.pager);
		progress = (ProgressBar) view
				.findViewById(R.id.fragment_tabs_pager_progress);
		tabsLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
		webAPIs = new WebServiceApis(getActivity());
		// The child fragment manager is used because the pages are nested inside this fragment.
		adapter = new PagerAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		// The spinner stays on until a result arrives or the network check fails.
		progress.setVisibility(View.VISIBLE);

		tabsLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				// Every tab uses the same indicator color whatever its position.
				return getResources().getColor(R.color.tabsScrollColor);
			}
		});


		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starting the request here, after onCreateView has returned, ensures the pager, adapter
		// and tab strip exist when the result arrives.
		callWebService();
	}

	private void callWebService() {
		NetworkStatus networkInfo = new NetworkStatus(getActivity());
		if (networkInfo.isNetworkAvailable()) {
			CallAddr addr = new CallAddr(getActivity(),
					webAPIs.getBestEleven(), null,
					Constants.SERVICE_TYPE.BEST_XI, this);
			addr.execute();
		} else {
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
					"Please check your internet connection.");
			progress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).invalidateActionBar("Best XI",
				Constants.TITLE_TYPE.NORMAL, false);
		CommonUtils.trackScreen(getActivity(), "Best XI");

	}

	@Override
	public void getWebResult(Constants.SERVICE_TYPE serviceType, String response) {
		switch (serviceType) {
		case BEST_XI:
			try {
				// Clearing first stops a repeated result from adding a second set of tabs.
				adapter.clear();
				JSONObject jObj = new JSONObject(response);
				// All three keys are read before any tab is added, so if one is missing the
				// JSONException skips to the catch and no tabs appear.
				String weekly = jObj.getString("weekly");
				String monthly = jObj.getString("monthly");
				String seasonal = jObj.getString("seasonal");

				// Weekly tab
				Bundle args = new Bundle();
				args.putString("json_data", weekly);
				BestXIPage page = new BestXIPage();
				page.setArguments(args);
				MatchDetailModel model = new MatchDetailModel("Weekly", page);
				adapter.add(model);

				// Monthly tab
				args = new Bundle();
				args.putString("json_data", monthly);
				page = new BestXIPage();
				page.setArguments(args);
				model = new MatchDetailModel("Monthly", page);
				adapter.add(model);

				// Seasonal tab
				args = new Bundle();
				args.putString("json_data", seasonal);
				page = new BestXIPage();
				page.setArguments(args);
				model = new MatchDetailModel("Seasonal", page);
				adapter.add(model);

				// Binding happens after the three pages are added so the tab strip can build a tab
				// for each page.
				tabsLayout.setViewPager(pager);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// This sits outside the try, so the spinner hides even when parsing fails.
			progress.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}

}
