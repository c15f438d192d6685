/*
 * Builds the lineups tab of a match detail screen from the JSON string passed in the fragment
 * arguments under json_data. onCreateView binds the list, progress bar and swipe container, then
 * calls populateList; the swipe listener calls it again on each pull. populateList reads the home
 * and away arrays under liveMatch.liveLineups and splits each side into starters and bench by
 * isFirstEleven. It then fills a fresh ItemsAdapter with a Lineups header, paired starter rows, a
 * Bench header and paired bench rows. A refresh parses the same argument string again and fetches
 * nothing.
 */
package com.ixvoro.fragments.livescores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.LineUpsItem;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.models.EventsModel;
import com.ixvoro.models.LineupsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LineUpsFragment extends Fragment {

	ListView listView;
	ProgressBar progress;
	SwipeRefreshLayout swipeRefresh;
	ItemsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_list, container, false);
		listView = (ListView) view.findViewById(R.id.listView1);
		progress = (ProgressBar) view.findViewById(R.id.progressBar1);
		swipeRefresh = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				populateList();
			}
		});
		populateList();
		return view;
	}

	private void populateList() {

		// A new adapter is made on every call, so a pull-to-refresh replaces the earlier rows
		// instead of appending to them.
		adapter = new ItemsAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.clear();
		try {

			// Any missing key or wrong type below throws JSONException. The catch at the end logs
			// it and keeps the rows already added, and the progress spinner is still hidden.
			JSONObject jObj = new JSONObject(getArguments().getString(
					"json_data"));
			JSONObject liveLineUps = jObj.getJSONObject("liveMatch")
					.getJSONObject("liveLineups");
			JSONArray homeLineUps = liveLineUps.getJSONArray("home");
			JSONArray awayLineUps = liveLineUps.getJSONArray("away");

			adapter.add(new TeamStatsHeader("Lineups"));
			ArrayList<LineupsModel> homeBench = new ArrayList<LineupsModel>();
			ArrayList<LineupsModel> awayBench = new ArrayList<LineupsModel>();
			
			ArrayList<LineupsModel> homeLineups = new ArrayList<LineupsModel>();
			ArrayList<LineupsModel> awayLineups = new ArrayList<LineupsModel>();
			
			for (int i = 0; i < homeLineUps.length(); i++) {
				LineupsModel home = new LineupsModel();
				JSONObject homeObject = homeLineUps.getJSONObject(i);
				home.setName(homeObject.getString("name"));
				home.setRegionCode(homeObject.getString("regionCode"));
				home.setFirstEleven(homeObject.getBoolean("isFirstEleven"));
				home.setSubbedIn(homeObject.getBoolean("isSubbedIn"));
				home.setSubbedOut(homeObject.getBoolean("isSubbedOut"));
				
				// Only the first entry of the events array is read; later events for the same
				// player are not shown.
				if (homeObject.has("events")) {
					EventsModel homeEvent = new EventsModel();
					JSONObject eventObj = homeObject.getJSONArray("events")
							.getJSONObject(0);
					homeEvent.setType(eventObj.getInt("type"));
					// score, subType and participatingPlayerName are optional and stay unset when
					// absent, while type and playerName are required and throw if missing.
					if (eventObj.has("score"))
						homeEvent.setScore(eventObj.getString("score"));
					if (eventObj.has("subType"))
						homeEvent.setSubtype(eventObj.getInt("subType"));
					if (eventObj.has("participatingPlayerName"))
						homeEvent.setParticipatingPlayerName(eventObj
								.getString("participatingPlayerName"));
					homeEvent.setPlayerName(eventObj
							.getString("playerName"));
					home.setEvent(homeEvent);
				}

				// Players whose isFirstEleven is false go to the bench list, and each list keeps
				// the JSON order.
				if(homeObject.getBoolean("isFirstEleven"))
					homeLineups.add(home);
				else
					homeBench.add(home);
				
			}

			for (int i = 0; i < awayLineUps.length(); i++) {
				LineupsModel away = new LineupsModel();
				JSONObject awayObject = awayLineUps.getJSONObject(i);
				away.setName(awayObject.getString("name"));
				away.setRegionCode(awayObject.getString("regionCode"));
				away.setFirstEleven(awayObject.getBoolean("isFirstEleven"));
				away.setSubbedIn(awayObject.getBoolean("isSubbedIn"));
				away.setSubbedOut(awayObject.getBoolean("isSubbedOut"));

				if (awayObject.has("events")) {
					EventsModel awayEvent = new EventsModel();
					JSONObject eventObj = awayObject.getJSONArray("events")
							.getJSONObject(0);
					awayEvent.setType(eventObj.getInt("type"));
					if (eventObj.has("score"))
						awayEvent.setScore(eventObj.getString("score"));
					if (eventObj.has("subType"))
						awayEvent.setSubtype(eventObj.getInt("subType"));
					if (eventObj.has("participatingPlayerName"))
						awayEvent.setParticipatingPlayerName(eventObj
								.getString("participatingPlayerName"));
					awayEvent.setPlayerName(eventObj
							.getString("playerName"));
					away.setEvent(awayEvent);
				}

				if(awayObject.getBoolean("isFirstEleven"))
					awayLineups.add(away);
				else
					awayBench.add(away);
			}
			
			// Rows pair starters by index, so row i shows the i-th home and the i-th away starter,
			// and the home side sets the row count.
			for (int i = 0; i < homeLineups.size(); i++) {
				adapter.add(new LineUpsItem(getActivity(), homeLineups.get(i), awayLineups.get(i)));
			}
			adapter.add(new TeamStatsHeader("Bench"));
			// Benches often differ in size, so the longer one sets the row count and the shorter
			// side's place stays empty.
			for (int i = 0; i < Math.max(homeBench.size(), awayBench.size()); i++) {
				// For example, 7 home and 5 away substitutes give 7 rows, and the last two carry a
				// blank LineupsModel on the away side.
				adapter.add(new LineUpsItem(getActivity(), i < homeBench.size() ? homeBench.get(i) : new LineupsModel(),
						i < awayBench.size() ? awayBench.get(i) : new LineupsModel()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs after both success and failure, so the spinner and the pull-to-refresh indicator
		// always stop.
		progress.setVisibility(View.GONE);
		swipeRefresh.setRefreshing(false);
	}

}
