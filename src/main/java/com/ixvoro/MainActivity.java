/*
 * Hosts every screen of the app in one container, with a right-side sliding menu to switch between
 * top-level screens and a toolbar that each screen reconfigures. A menu pick replaces the
 * container fragment without a back-stack entry, while onFragmentChange and addFragment push
 * entries that back presses pop. Screens call invalidateActionBar to set title views and the
 * condensed, searchMenu and showSideMenu flags, which onPrepareOptionsMenu reads after the menu is
 * invalidated. Each back-stack change schedules a delayed re-resume of the fragment on top. A
 * first-run overlay stays visible until dismissed, and the dismissal is saved in preferences.
 */
package com.ixvoro;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.MenuItemCompat.OnActionExpandListener;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixvoro.adapters.SlidingMenuAdapter;
import com.ixvoro.customviews.AutoResizeTextView;
import com.ixvoro.fragments.AboutFragment;
import com.ixvoro.fragments.ArticlesFragment;
import com.ixvoro.fragments.BestXIFragment;
import com.ixvoro.fragments.CompetitionsFragment;
import com.ixvoro.fragments.DailyMatchFactsFragment;
import com.ixvoro.fragments.LiveScoresFragment;
import com.ixvoro.fragments.SearchFragment;
import com.ixvoro.fragments.TopPlayerFragment;
import com.ixvoro.fragments.TopTeamFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.preferences.SharedPreferencesManger;
import com.ixvoro.preferences.SharedPreferencesManger.PREF_DATA_TYPE;
import com.ixvoro.sqlite.DatabaseHandler;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.CommonUtils.SEARCH_SCOPE;
import com.ixvoro.utils.Constants;
import com.ixvoro.utils.Constants.TITLE_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MainActivity extends ActionBarActivity implements OnItemClickListener, OnClickListener,
OnFragmentChangeListener, OnBackStackChangedListener{

	public static final String TAG = "MainActivity";
	/**
	 * Set only by invalidateActionBar; read by onPrepareOptionsMenu when the menu is rebuilt.
	 */
	boolean condensed = false;
	boolean searchMenu = false;
	Fragment fragment;

	Toolbar toolbar;
	ImageView toolbarImage;
	AutoResizeTextView toolbarText;
	TextView teamTitleText;
	View tutLayout;

	ListView sideMenuList;
	SlidingMenuAdapter adapter;
	DatabaseHandler dbHandler;
	/**
	 * Controls the menu-toggle button; true after every invalidateActionBar except CONDENSED and
	 * ONLY_BACK.
	 */
	boolean showSideMenu;
	public static String searchKeywords = "";
	public static SEARCH_SCOPE searchScope;

	Handler handler;
	Runnable runnable;

	TextView tutorialContent,dismissTutorial;

	ListView mDrawerList;
	SlidingMenu slidingMenu;

	/**
	 * Static so every instance shares one manager; init reassigns it on each onCreate.
	 */
	static FragmentManager fragmentManager;
	static List<Fragment> fragments;
	LayoutInflater inflater;
	/**
	 * Time in milliseconds of the last back press made with an empty back stack; starts at 0.
	 */
	long back_pressed;
	/**
	 * The team whose notification toggle the title click acts on, copied here so the listener
	 * reads the latest id.
	 */
	long teamId;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		dbHandler = new DatabaseHandler(this);
		// init must run first, because selecting screen 0 uses the adapter, sliding menu and
		// fragment manager it creates.
		init();		
		onNavigationDrawerItemSelected(0);
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		// The overlay appears while FIRST_RUN is false; onClick sets it true on dismissal, so
		// later starts skip it.
		if(!(Boolean) SharedPreferencesManger.getPrefValue(this,Constants.FIRST_RUN, PREF_DATA_TYPE.BOOLEAN))
			tutLayout.setVisibility(View.VISIBLE);
	}

	private void init()
	{
		handler = new Handler();
		runnable = customBackStackChanged();
		inflater = LayoutInflater.from(this);
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		teamTitleText = (TextView)findViewById(R.id.team_title_text);
		mDrawerList = (ListView)findViewById(android.R.id.list);
		tutorialContent = (TextView)findViewById(R.id.tutorial_content);
		dismissTutorial = (TextView)findViewById(R.id.dismiss_tutorial);
		tutLayout = findViewById(R.id.first_time_layout);
		toolbarImage = (ImageView)findViewById(R.id.toolbar_image);
		toolbarText = (AutoResizeTextView)findViewById(R.id.toolbar_text);


		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		tutorialContent.setText(Html.fromHtml(getString(R.string.tutorial_content)));
		// Runs before the item listener is set below, because sideMenuList is assigned inside
		// initSlidingMenu.
		initSlidingMenu();
		
		sideMenuList.setOnItemClickListener(this);
		dismissTutorial.setOnClickListener(this);
		fragmentManager = getSupportFragmentManager();
		fragmentManager.addOnBackStackChangedListener(this);
	}

	private void initSlidingMenu()
	{
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.RIGHT);
		// With touch mode none, swiping cannot open the menu; only the toolbar toggle button opens
		// it.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this,SlidingMenu.SLIDING_CONTENT);				
		View slideMenuInflater = inflater.inflate(R.layout.slidingmenu, null);
		slidingMenu.setMenu(slideMenuInflater);
		View slideMenuHeader = inflater.inflate(R.layout.side_list_header, null);	
		sideMenuList = (ListView)slidingMenu.findViewById(R.id.side_menu_list);
		sideMenuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Added before setAdapter, as older ListView versions require; the header is not
		// selectable, but it still counts in click positions.
		sideMenuList.addHeaderView(slideMenuHeader, null, false);		
		adapter = new SlidingMenuAdapter(this);
		sideMenuList.setAdapter(adapter);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Landscape hides the toolbar and goes fullscreen, and portrait undoes both; any other
		// orientation value leaves the window as it is.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {       
			toolbar.setVisibility(View.GONE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			toolbar.setVisibility(View.VISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Closes an open menu without animation, so the screen comes back with the menu closed.
		if(slidingMenu.isMenuShowing())
			slidingMenu.toggle(false);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Position is a list position that counts the header row, and values matching no case fall
	 * back to live scores.
	 */
	public void onNavigationDrawerItemSelected(int position)
	{
		String TAG = "";
		switch (position)
		{
		case 0:
			TAG=Constants.LIVE_SCORES;
			adapter.setSelectedPosition(Constants.LIVE_SCORES_FRAG);
			fragment = new LiveScoresFragment();
			break;
		case Constants.DAILY_MATCH_FACTS_FRAG:
			TAG=Constants.DAILY_MATCH_FACTS;
			adapter.setSelectedPosition(Constants.DAILY_MATCH_FACTS_FRAG);
			fragment = new DailyMatchFactsFragment();
			break;
		case Constants.ARTICLES_FRAG:
			TAG=Constants.ARTICLES;
			adapter.setSelectedPosition(Constants.ARTICLES_FRAG);
			fragment = new ArticlesFragment();
			break;
		case Constants.TOP_TEAM_STATS_FRAG:
			TAG=Constants.TOP_TEAM_STATS;
			adapter.setSelectedPosition(Constants.TOP_TEAM_STATS_FRAG);
			fragment = new TopTeamFragment();
			break;
		case Constants.TOP_PLAYER_STATS_FRAG:
			TAG=Constants.TOP_PLAYER_STATS;
			adapter.setSelectedPosition(Constants.TOP_PLAYER_STATS_FRAG);
			fragment = new TopPlayerFragment();
			break;
		case Constants.BEST_XI_FRAG:
			TAG=Constants.BEST_XI;
			adapter.setSelectedPosition(Constants.BEST_XI_FRAG);
			fragment = new BestXIFragment();
			break;
		case Constants.COMPETITIONS_FRAG:
			TAG=Constants.COMPETITIONS;
			adapter.setSelectedPosition(Constants.COMPETITIONS_FRAG);
			fragment = new CompetitionsFragment();
			break;
		case Constants.SEARCH_FRAG:
			TAG=Constants.SEARCH;
			adapter.setSelectedPosition(Constants.SEARCH_FRAG);
			fragment = new SearchFragment();
			break;
		case Constants.ABOUT_FRAG:
			TAG=Constants.ABOUT;
			adapter.setSelectedPosition(Constants.ABOUT_FRAG);
			fragment = new AboutFragment();
			break;
		default:
			TAG=Constants.LIVE_SCORES;
			adapter.setSelectedPosition(Constants.LIVE_SCORES_FRAG);
			fragment = new LiveScoresFragment();
			break;
		}
		// Closes the menu so the new screen is visible after a pick.
		if(slidingMenu.isShown())
			slidingMenu.toggle();
		// Replace without addToBackStack, so top-level screens leave no back entry, and back from
		// here reaches the double-press exit check.
		fragmentManager.beginTransaction().replace(R.id.container, fragment,TAG).commit();
		completeFragmentTask();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main_menu, menu);


		MenuItem item = menu.findItem(R.id.side_menu_toggle);
		MenuItem search = menu.findItem(R.id.search_bar);

		// Built in code and attached as the search item's action view; the hint and colours are
		// set on its inner text field.
		SearchView searchView = new SearchView(this);
		searchView.setBackgroundColor(Color.WHITE);

		EditText searchViewEditText = (EditText)searchView.findViewById(R.id.search_src_text);
		searchViewEditText.setHintTextColor(Color.rgb(204, 204, 204));
		searchViewEditText.setHint("Search players, teams and competitions");

		MenuItemCompat.setActionView(search, searchView);
		MenuItemCompat.collapseActionView(search);
		MenuItemCompat.setShowAsAction(item,MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(search, MenuItemCompat.SHOW_AS_ACTION_ALWAYS|MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		// Returning true from both callbacks lets the search view expand and collapse.
		MenuItemCompat.setOnActionExpandListener(search, new OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem menuItem) {
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem menuItem) {

				return true;
			}
		});
		// Search starts hidden; onPrepareOptionsMenu shows it when a screen set searchMenu through
		// invalidateActionBar.
		search.setVisible(false);
		item.setVisible(showSideMenu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{		
		MenuItem item = menu.findItem(R.id.side_menu_toggle);
		if(condensed)
			item.setVisible(false);
		else if(searchMenu)
		{
			MenuItem search = menu.findItem(R.id.search_bar);
			search.setVisible(true);
		}
		// Final visibility always follows showSideMenu, which the CONDENSED type also sets false.
		item.setVisible(showSideMenu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// The toolbar's up arrow behaves exactly like the system back button.
			onBackPressed();
			return true;
		case R.id.side_menu_toggle:
			slidingMenu.toggle();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Pops pushed screens first; only with an empty stack does the two-press exit apply.
		if (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
			completeFragmentTask();
		} else {
			// Example: a first press at 10000 ms stores 10000; a second at 11500 gives 12000 >
			// 11500, so the activity finishes, while a press at 12500 only shows the toast again.
			if (back_pressed + 2000 > System.currentTimeMillis())
				finish();
			else
				Toast.makeText(getBaseContext(), "Press 'Back' again to exit", Toast.LENGTH_SHORT).show();
			back_pressed = System.currentTimeMillis();

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		onNavigationDrawerItemSelected(position);
	}

	/**
	 * Runs queued transactions now rather than later, so the new fragment is attached before the
	 * caller continues; exceptions are printed and swallowed.
	 */
	private void completeFragmentTask()
	{
		try {
			fragmentManager.executePendingTransactions();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.dismiss_tutorial:
			tutLayout.setVisibility(View.GONE);
			SharedPreferencesManger.setPrefValue(this, Constants.FIRST_RUN, true, PREF_DATA_TYPE.BOOLEAN);
			break;
		}
	}

	public void invalidateActionBar(String title,TITLE_TYPE type,boolean backEnabled)
	{
		// Passes 0 as the team id, which the TEAM_NOTIFICATIONS case treats as no team.
		invalidateActionBar(title, type, backEnabled, 0);
	}	

	public void invalidateActionBar(String title,TITLE_TYPE type,boolean backEnabled,long teamId)
	{
		// The flags are reset on every call, so each screen must state its type again; SEARCH and
		// ONLY_BACK leave the title views as the previous call set them.
		condensed =false;
		searchMenu = false;
		showSideMenu=true;
		switch (type)
		{
		case DEFAULT:
			toolbarText.setVisibility(View.GONE);
			teamTitleText.setVisibility(View.GONE);
			toolbarImage.setVisibility(View.VISIBLE);
			break;
		case NORMAL:
			teamTitleText.setText(title);
			toolbarText.setText(title);
			teamTitleText.setVisibility(View.GONE);
			toolbarImage.setVisibility(View.GONE);
			toolbarText.setGravity(Gravity.CENTER);
			toolbarText.setVisibility(View.VISIBLE);			
			teamTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		case CONDENSED:
			condensed = true;
			showSideMenu = false;
			toolbarText.setText(title);
			teamTitleText.setText(title);
			toolbarImage.setVisibility(View.GONE);
			teamTitleText.setVisibility(View.GONE);
			toolbarText.setVisibility(View.VISIBLE);
			toolbarText.setGravity(Gravity.LEFT| Gravity.CENTER);
			break;
		case SEARCH:
			searchMenu = true;
			break;
		case ONLY_BACK:
			showSideMenu = false;
			break;
		case TEAM_NOTIFICATIONS:
			toolbarImage.setVisibility(View.GONE);
			toolbarText.setVisibility(View.GONE);
			teamTitleText.setVisibility(View.VISIBLE);
			// With an id of 0 or below, the title views, icon and click listener all stay as they
			// were.
			if(teamId > 0)
			{
				if(dbHandler.isSavedInDatabaseTeamId(teamId))
					teamTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notification_enabled, 0, 0, 0);
				else
					teamTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notification_white, 0, 0, 0);
				teamTitleText.setText(title);
				toolbarText.setText(title);
				this.teamId = teamId;
				// Toggles notifications for the team and pushes the updated subscription list
				teamTitleText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) 
					{
						// The database row decides the state on each click, so the icon always
						// matches the stored setting after the toggle.
						if(dbHandler.isSavedInDatabaseTeamId(MainActivity.this.teamId))
						{							
							Log.v("main activity", "deleted="+MainActivity.this.teamId);
							dbHandler.deleteTeamNotifications(MainActivity.this.teamId);
							teamTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notification_white, 0, 0, 0);
						}
						else
						{
							Log.v("main activity", "added="+MainActivity.this.teamId);
							dbHandler.addTeamNotifications(MainActivity.this.teamId);
							teamTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notification_enabled, 0, 0, 0);
						}

						// Sends the full stored list, not only the changed team, and adds "t" in
						// front of each id.
						ArrayList<Long> teamIdList = dbHandler.getAllTeamNotification();
						JSONArray notificationArray = new JSONArray();
						for(Long value : teamIdList)
							notificationArray.put("t"+value);

						CommonUtils.updateTeamNotifications(notificationArray);
					}
				});
			}
			break;
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(backEnabled);
		getSupportActionBar().setHomeButtonEnabled(backEnabled);
		if(backEnabled)		
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
		// Invalidating last makes onPrepareOptionsMenu run after the flags above are final.
		supportInvalidateOptionsMenu();
	}


	public String getFragmentTitle()
	{
		// Reads the last text set on toolbarText, which the DEFAULT type hides without clearing.
		return toolbarText.getText().toString();
	}

	@Override
	public void onFragmentChange(Fragment fragmentToReplace,String tag) 
	{
		// The toolbar is shown again in case landscape mode hid it.
		toolbar.setVisibility(View.VISIBLE);
		// Replace removes the current fragment's view; addToBackStack lets back restore it.
		fragmentManager.beginTransaction().replace(R.id.container, fragmentToReplace,tag).addToBackStack(tag).commit();		
		completeFragmentTask();
	}

	@Override
	public void addFragment(Fragment fragmentToReplace,String tag) 
	{
		toolbar.setVisibility(View.VISIBLE);
		// Unlike replace, add keeps the previous fragment in the container beneath the new one
		// until back pops it.
		fragmentManager.beginTransaction().add(R.id.container, fragmentToReplace,tag).addToBackStack(tag).commit();		
		completeFragmentTask();
	}

	public void toggleToolBar()
	{
		// isShown is also false when an ancestor is hidden, and in that case the toolbar is set
		// visible.
		if(toolbar.isShown())
			toolbar.setVisibility(View.GONE);
		else
			toolbar.setVisibility(View.VISIBLE);
	}

	public boolean isToolbarVisible()
	{
		return toolbar.isShown();
	}

	@Override
	public void onBackStackChanged()
	{
		// Falls back to the activity's manager if the shared static field is null.
		if(fragmentManager==null)
			fragmentManager = getSupportFragmentManager();
		// No executePendingTransactions here: this runs while the transaction is still being
		// taken from the queue, and executing it again from here re-enters this listener.
		// The delay lets the back-stack pop settle before the top fragment is resumed again.
		handler.postDelayed(runnable, 500);
	}

	// Re-resumes the fragment at the top of the back stack
	private Runnable customBackStackChanged()
	{
		// Created once in init and reused, so the handler posts the same runnable on every
		// back-stack change.
		return new Runnable() {

			@Override
			public void run() 
			{
				try
				{
					// The fragment on top in the container is the screen now showing, whatever order
					// getFragments() keeps. With none the throw is swallowed by the catch.
					Fragment fragment = fragmentManager.findFragmentById(R.id.container);
					fragment.onResume();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

}
