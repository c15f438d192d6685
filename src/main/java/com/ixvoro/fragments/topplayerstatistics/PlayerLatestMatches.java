/*
 * Lists the player's latest fixtures from the "latestFixtures" array in the JSON that
 * PlayerFragment passes in as "json_data". Each fixture adds two rows: a PlayerMatchHeader and
 * then a MatchesListItem built from the same model. Tapping a row builds a MatchDetailFragment
 * from that fixture and hands it to the host activity through OnFragmentChangeListener, so the
 * activity must implement that interface.
 */
package com.ixvoro.fragments.topplayerstatistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.MatchesListItem;
import com.ixvoro.adapters.helpers.PlayerMatchHeader;
import com.ixvoro.fragments.livescores.MatchDetailFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.models.PlayerlatestMatchesModel;
import com.ixvoro.utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerLatestMatches extends Fragment {
	ItemsAdapter adapter;
	PlayerMatchHeader header;
	/**
	 * Set in onAttach, which runs before onCreateView registers the click listener that uses it.
	 */
	OnFragmentChangeListener fragmentChanger;
	ListView latestMatchList;
	PlayerlatestMatchesModel model;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.player_latestmatches, container,
				false);
		// With n fixtures the adapter holds 2n rows, with headers at even positions and match rows
		// at odd ones.
		adapter = new ItemsAdapter(getActivity());
		
		latestMatchList = (ListView) view.findViewById(R.id.latest_match);
		latestMatchList.setAdapter(adapter);
		latestMatchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped row is cast to MatchesListItem, and the new fragment is built from
				// its fixture.
				MatchesListItem listItem = (MatchesListItem) adapter
						.getItem(position);

				MatchDetailFragment matchDetail = new MatchDetailFragment();
				Bundle args = new Bundle();
				// A fixture with home "A", scores "2" and "1" and away "B" gives the title "A 2 :
				// 1 B".
				args.putString("title", listItem.getItem().getHomeName() + " "
						+ listItem.getItem().getHomeScore() + " : "
						+ listItem.getItem().getAwayScore() + " "
						+ listItem.getItem().getAwayName());

				args.putLong("match_id", listItem.getItem().getId());

				matchDetail.setArguments(args);
				// "match_detail" is the tag the activity receives along with the new fragment.
				fragmentChanger.addFragment(matchDetail, "match_detail");

			}
		});
		populateData();

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException when the host activity does not implement
		// OnFragmentChangeListener.
		fragmentChanger = (OnFragmentChangeListener) activity;
		super.onAttach(activity);
	}

	public void populateData() {
		try {
			String result = getArguments().getString("json_data");
			JSONObject jObj = new JSONObject(result);
			JSONArray jsonArray = jObj.getJSONArray("latestFixtures");
			// A missing or mistyped key in any fixture throws and ends the loop in the catch
			// below. Fixtures added before it stay in the list.
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObject = jsonArray.getJSONObject(i);

				model = new PlayerlatestMatchesModel();
				model.setPlayerTeamId(jsonObject.getInt("playerTeamId"));
				model.setNationalTeam(jsonObject.getBoolean("isNationalTeam"));
				model.setGoal(jsonObject.getInt("goal"));
				model.setAssist(jsonObject.getInt("assist"));
				model.setYellowCard(jsonObject.getInt("yellowCard"));
				model.setRedCardMinute(jsonObject.getInt("redCardMinute"));
				model.setRating(JSONUtils.getDoubleFromJSON(jsonObject,
						"rating"));
				model.setManOfTheMatch(jsonObject.getBoolean("isManOfTheMatch"));
				model.setFirstEleven(jsonObject.getBoolean("isFirstEleven"));
				model.setMinutesPlayed(jsonObject.getInt("minutesPlayed"));
				model.setSubbedInMinute(jsonObject.getInt("subbedInMinute"));
				model.setSubbedOutMinute(jsonObject.getInt("subbedOutMinute"));
				model.setHasRating(jsonObject.getBoolean("hasRating"));
				model.setId(jsonObject.getInt("id"));
				model.setStartTimeUtc(jsonObject.getString("startTimeUtc"));
				model.setRegionCode(jsonObject.getString("regionCode"));
				model.setTournamentName(jsonObject.getString("tournamentName"));
				model.setStatus(jsonObject.getInt("status"));
				model.setHomeScore(jsonObject.getString("homeScore"));
				model.setAwayScore(jsonObject.getString("awayScore"));
				model.setHomeId(jsonObject.getInt("homeId"));

				model.setHomeName(jsonObject.getString("homeName"));
				model.setHomeRedCards(jsonObject.getInt("homeRedCards"));
				model.setAwayId(jsonObject.getInt("awayId"));
				model.setAwayName(jsonObject.getString("awayName"));
				model.setAwayRedCards(jsonObject.getInt("awayRedCards"));
				model.setAggregateWinnerField(jsonObject
						.getInt("aggregateWinnerField"));

				// The header goes in before its match row, so each pair shows in that order.
				adapter.add(new PlayerMatchHeader(getActivity(), model));
				adapter.add(new MatchesListItem(model));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
