/*
 * Fetches a match's daily fact summary over the network when the view is created, then builds one
 * pager tab per section present in the response's "preMatch" object, with Summary always first
 * when parsing succeeds. Each tab fragment receives the same argument bundle holding the raw JSON
 * and the match id. The Standings, Form and Streaks tab indices are recorded in
 * landscapeSupported. onPageSelected reads that list to allow sensor rotation or lock portrait,
 * and onConfigurationChanged hides the tab strip in landscape.
 */
package com.ixvoro.fragments.matchfacts;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.MatchDetailModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import java.util.ArrayList;

import org.json.JSONObject;

public class DailyMatchFactsTabs extends Fragment implements OnWebServiceResult, ViewPager.OnPageChangeListener {
    PagerAdapter adapter;
    ViewPager pager;
    SlidingTabLayout mSlidingTabLayout;
    CallAddr webService;
    long matchId;
    /**
     * One Bundle instance is shared by every tab fragment, so each receives the full response JSON
     * and the match id.
     */
    Bundle args;
    MatchDetailModel model;
    ProgressBar progress;
    /**
     * Holds the adapter positions of tabs that may rotate, in the order the tabs were added; it
     * stays null until a summary response has been handled.
     */
    ArrayList<Integer> landscapeSupported;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_pager, container, false);
        // The fragment instance and its fields survive activity recreation, but onCreateView still
        // runs for each new view and so issues the request again.
        setRetainInstance(true);
        // The fragment must be created with arguments; a missing "match_id" key makes
        // Bundle.getLong return 0.
        matchId = getArguments().getLong("match_id");
        pager = (ViewPager) view.findViewById(R.id.pager);
        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        progress = (ProgressBar) view.findViewById(R.id.fragment_tabs_pager_progress);
        // The spinner stays visible until getWebResult finishes or the no-network branch hides it.
        progress.setVisibility(View.VISIBLE);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The colour does not depend on position, so every tab uses the same indicator
                // colour.
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });
        mSlidingTabLayout.setOnPageChangeListener(this);
        callWebService();
        return view;
    }

    public void callWebService() {
        NetworkStatus status = new NetworkStatus(getActivity());
        if (status.isNetworkAvailable()) {
            // The request URL is built from matchId, and this fragment is passed as the
            // OnWebServiceResult listener with the DAILY_MATCH_FACT_SUMMARY type so the response
            // can be told apart in getWebResult.
            webService = new CallAddr(getActivity(),
                    new WebServiceApis(getActivity()).getDailyMatchFactSummary(matchId),
                    null,
                    Constants.SERVICE_TYPE.DAILY_MATCH_FACT_SUMMARY,
                    this);
            webService.execute();
        } else {
            // Without a network no request starts, so the spinner shown above is hidden here.
            CommonUtils.showAlertDialog(getActivity(), "No Network Connection", "Please check your internet connection.");
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void getWebResult(Constants.SERVICE_TYPE type,
                             String result) {
        // Only the summary type builds tabs; any other type just falls through to hiding the
        // spinner.
        switch (type) {
            case DAILY_MATCH_FACT_SUMMARY:
                try {
                    // A fresh list and adapter are made per response so the recorded indices match
                    // the adapter that is now on the pager.
                    landscapeSupported = new ArrayList<>();
                    adapter = new PagerAdapter(getChildFragmentManager());
                    pager.setAdapter(adapter);
                    args = new Bundle();
                    args.putString("json_data", result);
                    // If the result is not JSON or lacks "preMatch", this throws before the
                    // Summary tab is added: the pager keeps an empty adapter, setViewPager is
                    // skipped, and the catch block logs the error.
                    JSONObject preMatchjsonobj = new JSONObject(result).getJSONObject("preMatch");
                    args.putLong("match_id", matchId);
                    SummaryFragment summaryFragment = new SummaryFragment();
                    summaryFragment.setArguments(args);
                    model = new MatchDetailModel("Summary", summaryFragment);
                    adapter.add(model);

                    //Preview
                    if (preMatchjsonobj.has("preview")) {
                        MatchPreviewFragment previewFragment = new MatchPreviewFragment();
                        previewFragment.setArguments(args);
                        model = new MatchDetailModel("Preview", previewFragment);
                        previewFragment.setArguments(args);
                        adapter.add(model);
                    }

                    //history
                    if (preMatchjsonobj.has("history")) {
                        MatchHistory matchFragment = new MatchHistory();
                        matchFragment.setArguments(args);
                        model = new MatchDetailModel("Match History", matchFragment);
                        adapter.add(model);
                    }
                    // Standings, Form and Streaks depend on keys nested under "tables", not
                    // directly under "preMatch".
                    if (preMatchjsonobj.has("tables")) {
                        JSONObject jTableMatchFact = preMatchjsonobj.getJSONObject("tables");
                        //Standings
                        if (jTableMatchFact.has("homeStandings")) {
                            DailyMatchFactStandings matchStandingFragment = new DailyMatchFactStandings();
                            matchStandingFragment.setArguments(args);
                            model = new MatchDetailModel("Standings", matchStandingFragment);
                            adapter.add(model);
                            // getCount() - 1 is the index of the tab just added; for example, with
                            // Summary, Preview and Match History present, Standings lands at index
                            // 3.
                            landscapeSupported.add(adapter.getCount() - 1);
                        }

                        //Form
                        if (jTableMatchFact.has("homeForms")) {
                            DailyMatchFactForm matchFormFragment = new DailyMatchFactForm();
                            matchFormFragment.setArguments(args);
                            model = new MatchDetailModel("Form", matchFormFragment);
                            adapter.add(model);
                            landscapeSupported.add(adapter.getCount() - 1);
                        }

                        //Streaks
                        if (jTableMatchFact.has("homeStreaks")) {
                            DailyMatchFactStreaks matchStreaksFragment = new DailyMatchFactStreaks();
                            matchStreaksFragment.setArguments(args);
                            model = new MatchDetailModel("Streaks", matchStreaksFragment);
                            adapter.add(model);
                            landscapeSupported.add(adapter.getCount() - 1);
                        }
                    }
                    //characteristics
                    if (preMatchjsonobj.has("characters")) {
                        DailyMatchFactCharacteristicsFragment dailyMatchFactCharacteristicsFragment = new DailyMatchFactCharacteristicsFragment();
                        dailyMatchFactCharacteristicsFragment.setArguments(args);
                        model = new MatchDetailModel("Characteristics", dailyMatchFactCharacteristicsFragment);
                        adapter.add(model);
                    }
                    // The tab strip is attached only after every page is added, so it shows the
                    // final tab set.
                    mSlidingTabLayout.setViewPager(pager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // This runs for every result type and also after a caught exception, so the spinner never
        // stays up once a result arrives.
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other orientation values leave the tab strip's visibility unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSlidingTabLayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            mSlidingTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).invalidateActionBar(getArguments().getString("title"), Constants.TITLE_TYPE.NORMAL, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The int position is boxed to an Integer, so contains compares it by value with the
        // stored indices; tabs not in the list lock the screen to portrait.
        if (landscapeSupported.contains(position)) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
