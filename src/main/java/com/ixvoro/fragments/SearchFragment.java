/*
 * Runs an in-app search screen. Text typed in the box is sent with one of three scopes (player,
 * team or tournament) to a search web service, and the JSON reply fills a list whose rows open the
 * matching player, team or competition-stage screen. Each edit or scope-button press goes through
 * callWebService, which cancels the previous request and starts a new one only when the box holds
 * text; getWebResult then rebuilds the list. The chosen scope lives in the static scope field and
 * is copied to MainActivity.searchScope, so a new view reopens on the last chosen scope until
 * onDestroy resets it to player. Focusing the box toggles the activity toolbar and shows the scope
 * and cancel buttons, and clearSearchBoxFocus undoes this.
 */
package com.ixvoro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.ItemsAdapter;
import com.ixvoro.adapters.helpers.SearchAdapter;
import com.ixvoro.fragments.competitions.CompetitionsStageTabs;
import com.ixvoro.fragments.topplayerstatistics.PlayerFragment;
import com.ixvoro.fragments.topteamstatistics.TeamFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.interfaces.OnWebServiceResult;
import com.ixvoro.models.SearchModel;
import com.ixvoro.network.CallAddr;
import com.ixvoro.network.NetworkStatus;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.WebServiceApis;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment implements OnWebServiceResult,
		View.OnClickListener {
	EditText search;
	TextView no_result;
	ListView search_list;
	LinearLayout buttonLayout;
	TextView player_btn, team_btn, competitions_btn;
	SearchModel model;
	CallAddr webService;
	SearchAdapter searchAdapter;
	OnFragmentChangeListener fragmentChanger;
	ItemsAdapter adapter;
	boolean toolBarShown = true;
	/**
	 * Last text seen by the text watcher; callWebService sends this, while its emptiness test
	 * reads the box itself.
	 */
	String termsString = "";
	/**
	 * Static, so it is shared by all instances of this fragment; onCreateView seeds it from
	 * MainActivity.searchScope.
	 */
	static CommonUtils.SEARCH_SCOPE scope;
	TextView searchText;
	/**
	 * Scope label sent to the search API; onClick sets it to "Player", "Team" or "Tournament" to
	 * match scope.
	 */
	String scopeString = "Player";
	TextView cancel_btn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		// Keeps this fragment instance across configuration changes, but onCreateView still runs
		// again, so views and listeners are rebuilt each time.
		setRetainInstance(true);
		adapter = new ItemsAdapter(getActivity());
		search = (EditText) view.findViewById(R.id.search);
		no_result = (TextView) view.findViewById(R.id.no_search_result);
		player_btn = (TextView) view.findViewById(R.id.player_btn);
		team_btn = (TextView) view.findViewById(R.id.team_btn);
		competitions_btn = (TextView) view.findViewById(R.id.competitions_btn);
		cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
		search_list = (ListView) view.findViewById(R.id.search_list);
		buttonLayout = (LinearLayout) view.findViewById(R.id.buttons);
		if (MainActivity.searchScope != null) {
			scope = MainActivity.searchScope;
		} else {
			scope = CommonUtils.SEARCH_SCOPE.PLAYER;
		}
		search_list.setAdapter(adapter);
		// clearSearchBoxFocus makes the box unfocusable, so a touch must turn touch focus back on
		// before requesting focus; returning false lets the EditText still handle the touch
		// itself.
		search.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				search.setFocusableInTouchMode(true);
				search.requestFocus();
				return false;
			}
		});
		// toggleToolBar runs on every gain and every loss of focus, so losing focus flips back
		// what gaining it flipped; the scope and cancel buttons show only while the box is
		// focused.
		search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				((MainActivity) getActivity()).toggleToolBar();
				if (hasFocus == false) {
					buttonLayout.setVisibility(View.GONE);
					cancel_btn.setVisibility(View.GONE);
					hideKeyboard();
				} else {
					buttonLayout.setVisibility(View.VISIBLE);
					cancel_btn.setVisibility(View.VISIBLE);
				}
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text runs the text watcher, which finds the box empty and so
				// cancels any pending request without starting another; the listed rows remain.
				search.setText("");
				clearSearchBoxFocus();
			}
		});
		team_btn.setOnClickListener(this);
		player_btn.setOnClickListener(this);
		competitions_btn.setOnClickListener(this);
		search_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change of scroll state, such as the start of a fling, hides the soft
				// keyboard.
				hideKeyboard();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				hideKeyboard();
				MainActivity activity = (MainActivity) getActivity();
				// Rows are the SearchAdapter objects added in getWebResult, each wrapping one
				// SearchModel.
				searchAdapter = (SearchAdapter) adapter.getItem(position);
				// Every destination gets the row name as its title, "Search" as the title to
				// restore, and a flag saying it was opened from search.
				Bundle bundle = new Bundle();
				bundle.putString("title", searchAdapter.getItem().getName());
				bundle.putString("reset_title", "Search");
				bundle.putBoolean("Search", true);
				// The row's own scope picks the screen, since rows of an earlier scope stay listed
				// while the box is empty.
				switch (searchAdapter.getItem().getScope()) {
				case PLAYER:
					clearSearchBoxFocus();
					PlayerFragment player = new PlayerFragment();
					// The row id must be a numeric string; Long.parseLong throws
					// NumberFormatException otherwise, and nothing here catches it.
					bundle.putLong("player_id", Long.parseLong(searchAdapter.getItem().getId()));
					player.setArguments(bundle);
					// The string passed with the new screen differs per destination: "player_id",
					// "team_id" or "Competitions_tab".
					fragmentChanger.onFragmentChange(player, "player_id");
					break;
				case TEAM:
					clearSearchBoxFocus();
					TeamFragment team = new TeamFragment();
					bundle.putLong("team_id", Long.parseLong(searchAdapter.getItem().getId()));
					team.setArguments(bundle);
					fragmentChanger.onFragmentChange(team, "team_id");
					break;
				case COMPETITION:
					clearSearchBoxFocus();
					CompetitionsStageTabs stage = new CompetitionsStageTabs();
					bundle.putLong("stage_id", Long.parseLong(searchAdapter.getItem().getId()));
					bundle.putBoolean("Search", true);
					stage.setArguments(bundle);
					fragmentChanger.onFragmentChange(stage, "Competitions_tab");
					break;
				}
				// If the toolbar is still hidden after the switch, it is shown again and the scope
				// and cancel buttons are hidden.
				if (!((MainActivity) getActivity()).isToolbarVisible()) {
					((MainActivity) getActivity()).toggleToolBar();
					buttonLayout.setVisibility(View.GONE);
					cancel_btn.setVisibility(View.GONE);
				}
			}
		});
		// onTextChanged and afterTextChanged both call callWebService for the same edit, so the
		// second call cancels the request started by the first.
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				termsString = s.toString();
				callWebService();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				termsString = s.toString();
				callWebService();
			}
		});
		resetPadding();
		// Simulating a click on the scope's button runs onClick, which styles the buttons, sets
		// scopeString and calls callWebService; with the box empty that call starts no request.
		switch (scope) {
		case PLAYER:
			player_btn.performClick();
			break;
		case TEAM:
			team_btn.performClick();
			break;
		case COMPETITION:
			competitions_btn.performClick();
			break;
		}
		return view;
	}

	private void clearSearchBoxFocus() {
		// clearFocus fires the focus listener first, which flips the toolbar and hides the
		// buttons; the check below toggles again only if the toolbar ended up hidden.
		search.clearFocus();
		// The box stays unfocusable until the touch listener re-enables it, so it cannot regain
		// focus on its own after leaving.
		search.setFocusable(false);
		search.setFocusableInTouchMode(false);
		if (!((MainActivity) getActivity()).isToolbarVisible()) {
			((MainActivity) getActivity()).toggleToolBar();
		}
		toolBarShown = ((MainActivity) getActivity()).isToolbarVisible();
		((MainActivity) getActivity()).invalidateActionBar(
				"Search",
				Constants.TITLE_TYPE.NORMAL, false);
		hideKeyboard();
	}

	/**
	 * Exceptions are caught and printed, for example when getActivity() returns null because the
	 * fragment is detached.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).invalidateActionBar(
				"Search", Constants.TITLE_TYPE.NORMAL,
				false);
		// Reports a screen view named "Search" through CommonUtils on each resume.
		CommonUtils.trackScreen(getActivity(),
				"Search");
	}

	@Override
	public void onAttach(Activity activity) {
		// The host activity must implement OnFragmentChangeListener; otherwise this cast throws
		// ClassCastException during attach.
		fragmentChanger = (OnFragmentChangeListener) activity;
		super.onAttach(activity);
	}

	public void callWebService() {
		if (new NetworkStatus(getActivity()).isNetworkAvailable()) {
			// Any earlier request is cancelled first, even when the box is empty and no new
			// request follows.
			if (webService != null) {
				webService.cancel(true);
			}
			// Tests the box's current text rather than termsString; typing "ab" in scope Team
			// requests the search API built from ("ab", "Team").
			if (!TextUtils.isEmpty(search.getText().toString())) {
				webService = new CallAddr(getActivity(),
						new WebServiceApis(getActivity()).getSearchApi(
								termsString, scopeString), null,
						Constants.SERVICE_TYPE.SEARCH, this);
				webService.execute();
			}
		} else {
			// Without network no request is made and an alert is shown instead.
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
					"Please check your internet connection.");
		}
	}

	public void competitionsWebService() {
		if (new NetworkStatus(getActivity()).isNetworkAvailable()) {
			webService = new CallAddr(getActivity(),
					new WebServiceApis(getActivity()).getCompetitionsApi(),
					null, Constants.SERVICE_TYPE.COMPETITIONS_TYPE, this);
			webService.execute();
		} else {
			CommonUtils.showAlertDialog(getActivity(), "No Network Connection",
					"Please check your internet connection.");
		}
	}

	@Override
	public void getWebResult(Constants.SERVICE_TYPE serviceType, String result) {
		// Only SEARCH replies are handled; other service types fall to default and are ignored.
		switch (serviceType) {
		case SEARCH:
			try {
				// The list is cleared before parsing, so a reply replaces the earlier rows rather
				// than adding to them.
				adapter.clear();
				JSONArray resultArray = new JSONArray(result);
				// An empty array shows the no-result text and adds no rows.
				if (resultArray.length() <= 0) {
					no_result.setVisibility(View.VISIBLE);
				} else {
					no_result.setVisibility(View.GONE);
				}
				for (int i = 0; i < resultArray.length(); i++) {
					JSONObject results = resultArray.getJSONObject(i);
					model = new SearchModel();
					// Every key read here is required: getString and getJSONObject throw when one
					// is missing, which jumps to the catch block.
					model.setId(results.getString("id"));
					model.setType(results.getString("type"));
					model.setName(results.getString("name"));
					model.setCountryId(results.getString("countryId"));
					model.setCountryCode(results.getString("countryCode"));
					model.setCountryName(results.getString("countryName"));
					JSONObject customField = results
							.getJSONObject("customField");
					JSONObject team = customField.getJSONObject("team");
					model.setTeamId(team.getString("id"));
					model.setTeamName(team.getString("name"));
					model.setTeamCountryCode(team.getString("countryCode"));
					model.setAge(customField.getString("age"));
					// This tags the row with the scope current when the result arrives, and a tap
					// on the row opens that scope's screen.
					model.setScope(scope);
					searchAdapter = new SearchAdapter(getActivity(), model);
					searchAdapter.condition(scope);
					adapter.add(searchAdapter);
				}
			} catch (Exception e) {
				// Rows added before the failing object stay listed next to the no-result text; if
				// the third object lacks customField, two rows remain.
				e.printStackTrace();
				no_result.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any request still running when the fragment is destroyed.
		if (webService != null) {
			webService.cancel(true);
		}
		// Resets the shared scope so the next search view created opens on player.
		MainActivity.searchScope = CommonUtils.SEARCH_SCOPE.PLAYER;
	}

	@Override
	public void onClick(View view) {
		hideKeyboard();
		switch (view.getId()) {
		case R.id.player_btn:
			scope = CommonUtils.SEARCH_SCOPE.PLAYER;
			MainActivity.searchScope = scope;
			scopeString = "Player";
			player_btn.setBackgroundResource(R.drawable.left_border_button_selector);
			player_btn.setTextColor(getResources().getColor(
					R.color.search_background));
			team_btn.setBackgroundResource(R.drawable.border_button);
			team_btn.setTextColor(getActivity().getResources().getColor(
					R.color.navy_blue));
			competitions_btn
					.setBackgroundResource(R.drawable.right_border_button);
			competitions_btn.setTextColor(getActivity().getResources()
					.getColor(R.color.navy_blue));
			// Restyling comes before resetPadding because setBackgroundResource can apply the
			// drawable's own padding.
			resetPadding();
			callWebService();
			break;
		case R.id.team_btn:
			scope = CommonUtils.SEARCH_SCOPE.TEAM;
			MainActivity.searchScope = scope;
			scopeString = "Team";
			team_btn.setBackgroundResource(R.drawable.border_button_selector);
			team_btn.setTextColor(getResources().getColor(
					R.color.search_background));
			player_btn.setBackgroundResource(R.drawable.left_border_button);
			player_btn.setTextColor(getActivity().getResources().getColor(
					R.color.navy_blue));
			competitions_btn
					.setBackgroundResource(R.drawable.right_border_button);
			competitions_btn.setTextColor(getActivity().getResources()
					.getColor(R.color.navy_blue));
			resetPadding();
			callWebService();
			break;
		case R.id.competitions_btn:
			scope = CommonUtils.SEARCH_SCOPE.COMPETITION;
			MainActivity.searchScope = scope;
			scopeString = "Tournament";
			competitions_btn
					.setBackgroundResource(R.drawable.right_border_button_selector);
			competitions_btn.setTextColor(getResources().getColor(
					R.color.search_background));
			player_btn.setBackgroundResource(R.drawable.left_border_button);
			player_btn.setTextColor(getActivity().getResources().getColor(
					R.color.navy_blue));
			team_btn.setBackgroundResource(R.drawable.border_button);
			team_btn.setTextColor(getActivity().getResources().getColor(
					R.color.navy_blue));
			resetPadding();
			callWebService();
			break;
		default:
			break;
		}
	}

	/**
	 * Padding values are raw pixels, 8 on every side of each scope button, so they do not scale
	 * with screen density.
	 */
	private void resetPadding() {
		player_btn.setPadding(8, 8, 8, 8);
		team_btn.setPadding(8, 8, 8, 8);
		competitions_btn.setPadding(8, 8, 8, 8);
	}
}
