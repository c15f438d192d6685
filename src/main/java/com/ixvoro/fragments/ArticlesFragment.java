/*
 * Loads an article list from a web service, shows it beneath a banner ad and can reload itself on
 * a server-chosen timer. callWebService starts a CallAddr request from onCreateView, from
 * pull-to-refresh or from the queued refresh runnable, and the result comes back through
 * getWebResult. That method rebuilds the adapter from the JSON, reformats each UTC timestamp and,
 * when "autoRefresh" is true, schedules the next load "maxAge" seconds later. Every result, parsed
 * or not, hides both spinners and requests a new ad. onDestroy removes queued refreshes and
 * cancels the latest request.
 */
package com.ixvoro.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.ArticlesListAdapter;
import com.ixvoro.fragments.articles.ArticlesDetail;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.ArticlesModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticlesFragment extends Fragment implements OnWebServiceResult {

	private ArticlesListAdapter adapter;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Created lazily on the first result and holds at most one pending refresh.
	 */
	Handler autoRefresh;
	Runnable refreshRunnable;
	ListView listView;
	ProgressBar progressBar;
	/**
	 * Each call replaces this with the newest request, so onDestroy can cancel only that one.
	 */
	CallAddr webService;
	AdView mAdView;
	MainActivity activity;
	OnFragmentChangeListener fragmentChange;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mAdView = new AdView(getActivity());
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		// Stays hidden until the ad listener reports a loaded ad.
		mAdView.setVisibility(View.GONE);

		View view = inflater.inflate(R.layout.fragment_list, container, false);
		activity = (MainActivity) getActivity();
		setRetainInstance(true);
		listView = (ListView) view.findViewById(R.id.listView1);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		adapter = new ArticlesListAdapter(getActivity());
		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);

		// The ad header takes a list position ahead of every article and is added before
		// setAdapter, as older platform versions required.
		listView.addHeaderView(mAdView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the ad header takes position 0
				ArticlesDetail webView = new ArticlesDetail();
				Bundle bundle = new Bundle();
				// Subtracting one maps the list position to the adapter index; tapping position 3
				// reads adapter item 2.
				bundle.putString(
						"title",
						((ArticlesModel) adapter.getItem(position - 1))
								.getTitle());
				bundle.putString(
						"link",
						((ArticlesModel) adapter.getItem(position - 1))
								.getUrl());
				webView.setArguments(bundle);
				fragmentChange.onFragmentChange(webView, "Articles Detail");
			}
		});
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				callWebService();
			}
		});
		
		// A single runnable instance is reused so removeCallbacks in getWebResult can find one
		// posted earlier.
		refreshRunnable = new Runnable() {

			@Override
			public void run() {
				callWebService();
			}
		};

		swipeRefreshLayout.setColorSchemeResources(R.color.green,
				R.color.primaryColorDark, R.color.primaryColor,
				R.color.tabsScrollColor);
		callWebService();

		// Only attaches the listener; the ad request itself is sent from getWebResult.
		loadAds();

		return view;
	}

	public void loadAds() {

		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Without a network it shows a dialog and clears both the progress bar and the pull-to-refresh
	 * spinner, so a pull gesture does not stay spinning.
	 */
	private void callWebService() {
		NetworkStatus networkInfo = new NetworkStatus(activity);
		if (networkInfo.isNetworkAvailable()) {
			webService = new CallAddr(getActivity(), new WebServiceApis(
					getActivity()).getArticlesListApi(), null,
					Constants.SERVICE_TYPE.ARTICLE_LIST, this);
			webService.execute();
			progressBar.setVisibility(View.VISIBLE);
		} else {
			CommonUtils.showAlertDialog(activity, "No Network Connection",
					"Please check your internet connection.");
			progressBar.setVisibility(View.GONE);
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.invalidateActionBar("Articles", Constants.TITLE_TYPE.NORMAL, false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		fragmentChange = (OnFragmentChangeListener) getActivity();
		CommonUtils.trackScreen(getActivity(), "Articles");

	}

	@Override
	public void getWebResult(Constants.SERVICE_TYPE serviceType, String response) {
		switch (serviceType) {
		case ARTICLE_LIST:
			try {
				// Clearing first means a parse failure part way through leaves only the rows added
				// before it.
				adapter.clear();
				JSONObject responce = new JSONObject(response);
				JSONArray articlesJsonArray = responce.getJSONArray("articles");
				for (int i = 0; i < articlesJsonArray.length(); i++) {
					JSONObject jsonObject = articlesJsonArray.getJSONObject(i);
					String title = jsonObject.getString("title");
					String author = jsonObject.getString("author");
					String publishedAtUtc = jsonObject
							.getString("publishedAtUtc");
					String url = jsonObject.getString("url");

					// The timestamp carries no zone, so it is read as UTC;
					// DateFormat.parse(String) stops after the pattern, so trailing text such as
					// fractional seconds is ignored.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
					sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
					Date newDate = sdf.parse(publishedAtUtc);
					// No zone is set on this formatter, so the time shows in the device's default
					// zone; the result starts with " - ", then a short weekday name, MM/dd/yy and
					// a 24-hour time.
					SimpleDateFormat sdf1 = new SimpleDateFormat(
							" '-' EEE',' MM/dd/yy '-' HH:mm", Locale.ENGLISH);
					String date = sdf1.format(newDate);
					ArticlesModel model = new ArticlesModel();
					model.setAuthor(author);
					model.setPublishAtUtc(date);
					model.setTitle(title);
					model.setUrl(url);
					adapter.add(model);
				}

				// maxAge is in seconds and converted to milliseconds below; a value of 300
				// schedules the next load 300000 ms, or five minutes, later.
				int maxAgeInt = responce.getInt("maxAge");
				boolean autoRefreshBoolean = responce.getBoolean("autoRefresh");
				if (autoRefresh == null) {
					autoRefresh = new Handler();
				}
				if (autoRefreshBoolean) {
					if (autoRefresh != null) {
						// Removing any pending refresh first keeps only one queued, even after a
						// manual pull triggered an early load.
						autoRefresh.removeCallbacks(refreshRunnable);
					}
					// The refresh calls callWebService, whose result returns here and posts again,
					// so the loop continues while the server keeps autoRefresh true.
					autoRefresh.postDelayed(refreshRunnable, maxAgeInt * 1000);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Runs for every result, including after a parse exception, so the spinners never stay on
		// once a response arrives.
		progressBar.setVisibility(View.GONE);
		swipeRefreshLayout.setRefreshing(false);
		// A fresh ad request goes out with every list load, so each refresh also reloads the
		// banner.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setVisibility(AdView.VISIBLE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A refresh left queued would run after the fragment is gone, with no activity.
		if (autoRefresh != null)
			autoRefresh.removeCallbacksAndMessages(null);
		if (webService != null) {
			// Asks the latest request to stop so its result is not delivered after the fragment is
			// destroyed.
			webService.cancel(true);
		}
	}
}
