/*
 * Builds one list of lineup data from the "json_data" argument. For each team it adds a header
 * with the team's name and formation, a pitch row, and rows for players who came on. It then adds
 * each team's unused bench and a closing footer. populateList does all of this, and
 * swipe-to-refresh reruns it on the same argument string. Each player row gets the full
 * liveStatistics JSON as a string and the activity's OnFragmentChangeListener, which onAttach
 * stores before onCreateView runs.
 */
package com.ixvoro.fragments.livescores;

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
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.FormationSubstitutionRow;
import com.ixvoro.adapters.helpers.MatchFormationsRow;
import com.ixvoro.adapters.helpers.SignListFooter;
import com.ixvoro.adapters.helpers.TeamStatsHeader;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.models.FormationSubstitutionRowModel;
import com.ixvoro.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchFormationsFragment extends Fragment {
	
	/**
	 * These are static, so every instance of the fragment shares them, and onPause sets both back
	 * to 0.
	 */
	public static long homePlayerId = 0;
	public static long awayPlayerId = 0;
	ItemsAdapter adapter;
	ProgressBar progress;
	ListView listView;
	SwipeRefreshLayout swipeRefresh;
	OnFragmentChangeListener fragmentChanger;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container,
				false);
		
		adapter = new ItemsAdapter(getActivity());
		listView = (ListView) rootView.findViewById(R.id.listView1);
		progress = (ProgressBar) rootView.findViewById(R.id.progressBar1);
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
		
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				populateList();
			}
		});
		
		listView.setAdapter(adapter);
		populateList();
		return rootView;
		
	}
	
	private void populateList() {
		String data = getArguments().getString("json_data");
		try {
			
			// Clearing first makes a refresh replace the list. If parsing fails partway, rows
			// added before the failure remain, because the catch does not clear again.
			adapter.clear();
			JSONObject jObj = new JSONObject(data);
			// These lookups use the throwing getters, so a missing liveMatch, liveStatistics, home
			// or away key ends the build before any row is added.
			JSONObject liveMatch = jObj.getJSONObject("liveMatch");
			JSONObject liveStatistics = liveMatch.getJSONObject("liveStatistics");
			JSONObject home = liveStatistics.getJSONObject("home");
			JSONObject away = liveStatistics.getJSONObject("away");
			TeamStatsHeader header = new TeamStatsHeader(home.getString("name") + " " + home.getString("formation"));
			adapter.add(header);
			
			MatchFormationsRow row = new MatchFormationsRow(
					getActivity(), liveStatistics, 
					fragmentChanger);
			// Both pitch rows receive the same liveStatistics object, and only this pitch type
			// tells the home row from the away one.
			row.setPitchType(CommonUtils.PITCH_TYPE.HOME_PITCH);
			adapter.add(row);
			
			JSONArray homePlayers = home.getJSONArray("players");
			
			// A player counts as having come on when isSubbedIn is true, and these rows keep the
			// player's rating. getBoolean throws if a player lacks the key, which ends the build
			// at that player.
			for (int i = 0; i < homePlayers.length(); i++) {
				if (homePlayers.getJSONObject(i).getBoolean("isSubbedIn")) {
					
					JSONObject player = homePlayers.getJSONObject(i);
					
					FormationSubstitutionRowModel model = new FormationSubstitutionRowModel();
					model.setItemPlace("home");
					model.setJsonData(liveStatistics.toString());
					model.setPlayer(player);
					// The title is the shirt number, a dot, then the short name, for example "7."
					// followed by the name.
					model.setTitle(player.getString("shirtNo") + "." + player.getString("shortName"));
					model.setRating(player.getDouble("rating"));
					model.setSubstitutedIn(true);
					model.setPlayerId(player.getLong("id"));
					FormationSubstitutionRow homeSubstitutionRow = new FormationSubstitutionRow(getActivity(), model, fragmentChanger);
					adapter.add(homeSubstitutionRow);
				}
			}
			
			TeamStatsHeader header1 = new TeamStatsHeader(away.getString("name") + " " + away.getString("formation"));
			adapter.add(header1);
			
			MatchFormationsRow row1 = new MatchFormationsRow(getActivity(), liveStatistics, fragmentChanger);
			row1.setPitchType(CommonUtils.PITCH_TYPE.AWAY_PITCH);
			adapter.add(row1);
			
			JSONArray awayPlayers = away.getJSONArray("players");
			
			for (int i = 0; i < awayPlayers.length(); i++) {
				if (awayPlayers.getJSONObject(i).getBoolean("isSubbedIn")) {
					
					JSONObject player = awayPlayers.getJSONObject(i);
					
					FormationSubstitutionRowModel model = new FormationSubstitutionRowModel();
					model.setItemPlace("away");
					model.setPlayer(player);
					model.setJsonData(liveStatistics.toString());
					model.setTitle(player.getString("shirtNo") + "." + player.getString("shortName"));
					model.setRating(player.getDouble("rating"));
					model.setSubstitutedIn(true);
					model.setPlayerId(player.getLong("id"));
					FormationSubstitutionRow homeSubstitutionRow = new FormationSubstitutionRow(getActivity(), model, fragmentChanger);
					adapter.add(homeSubstitutionRow);
					
				}
			}
			
			TeamStatsHeader header2 = new TeamStatsHeader(home.getString("name") + " Bench");
			adapter.add(header2);
			
			// Bench rows are players marked isSub who never came on. They get rating 0 and
			// substitutedIn false, which sets them apart from the rows added above.
			for (int i = 0; i < homePlayers.length(); i++) {
				if (homePlayers.getJSONObject(i).getBoolean("isSub") && 
						!homePlayers.getJSONObject(i).getBoolean("isSubbedIn")) {
					
					JSONObject player = homePlayers.getJSONObject(i);
					
					FormationSubstitutionRowModel model = new FormationSubstitutionRowModel();
					model.setItemPlace("home");
					model.setPlayer(player);
					model.setJsonData(liveStatistics.toString());
					model.setTitle(player.getString("shirtNo") + "." + player.getString("shortName"));
					model.setRating(0);
					model.setSubstitutedIn(false);
					model.setPlayerId(player.getLong("id"));
					FormationSubstitutionRow homeSubstitutionRow = new FormationSubstitutionRow(getActivity(), model, fragmentChanger);
					adapter.add(homeSubstitutionRow);
				}
			}
			
			TeamStatsHeader header3 = new TeamStatsHeader(away.getString("name") + " Bench");
			adapter.add(header3);
			
			for (int i = 0; i < awayPlayers.length(); i++) {
				if (awayPlayers.getJSONObject(i).getBoolean("isSub") && 
						!awayPlayers.getJSONObject(i).getBoolean("isSubbedIn")) {
					
					JSONObject player = awayPlayers.getJSONObject(i);
					
					FormationSubstitutionRowModel model = new FormationSubstitutionRowModel();
					model.setItemPlace("away");
					model.setPlayer(player);
					model.setJsonData(liveStatistics.toString());
					model.setTitle(player.getString("shirtNo") + "." + player.getString("shortName"));
					model.setRating(0);
					model.setSubstitutedIn(false);
					model.setPlayerId(player.getLong("id"));
					FormationSubstitutionRow homeSubstitutionRow = new FormationSubstitutionRow(getActivity(), model, fragmentChanger);
					adapter.add(homeSubstitutionRow);
				}
			}
			
			SignListFooter footer = new SignListFooter(getActivity());
			adapter.add(footer);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached after success or after any exception thrown inside the try, so the refresh
		// indicator and spinner are switched off either way.
		swipeRefresh.setRefreshing(false);
		progress.setVisibility(View.GONE);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Clears the shared static ids each time this fragment pauses.
		homePlayerId = 0;
		awayPlayerId = 0;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The listener is stored before onCreateView in the fragment lifecycle, so the rows built
		// in populateList receive it non-null. A host that does not implement the interface makes
		// this cast throw.
		fragmentChanger = (OnFragmentChangeListener) activity;
	}
	
}
