/*
 * Shows a fixed list of about-section entries and routes each tap to an in-app content screen, a
 * browser or an email chooser. onAttach keeps the host activity as an OnFragmentChangeListener.
 * onItemClick passes the row position to onSelectedItem, which uses that listener to swap in a
 * ContentFragment whose "content_type" argument is the ordinal of a CommonUtils.CONTENT_TYPE
 * value. Pull-to-refresh and the progress bar from the shared list layout are switched off because
 * nothing here loads.
 */
package com.ixvoro.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.adapters.AboutListAdapter;
import com.ixvoro.fragments.about.ContentFragment;
import com.ixvoro.interfaces.OnFragmentChangeListener;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;

public class AboutFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Set in onAttach by casting the host activity, so the activity must implement
	 * OnFragmentChangeListener or attaching throws ClassCastException.
	 */
	OnFragmentChangeListener fragmentChange;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		view.setBackgroundColor(Color.rgb(238, 238, 238));
		setRetainInstance(true);
		ListView aboutList = (ListView) view.findViewById(R.id.listView1);
		final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		// The list content is static, so the refresh gesture is disabled rather than left to spin
		// with nothing to reload.
		refreshLayout.setEnabled(false);

		ProgressBar progressBar = (ProgressBar) view
				.findViewById(R.id.progressBar1);
		progressBar.setVisibility(View.GONE);

		aboutList.setOnItemClickListener(this);

		TextView footer = new TextView(getActivity());
		footer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		footer.setText(Html.fromHtml("Copyright &copy; 2015 sportsite.example"));
		footer.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		footer.setPadding(8, 8, 8, 8);
		aboutList.setFooterDividersEnabled(false);
		// Passing false as isSelectable keeps footer taps from reaching onItemClick, and adding it
		// before setAdapter keeps it working on older platform versions, which required that
		// order.
		aboutList.addFooterView(footer, null, false);

		AboutListAdapter adapter = new AboutListAdapter(getActivity());
		aboutList.setAdapter(adapter);

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		fragmentChange = (OnFragmentChangeListener) activity;
		CommonUtils.trackScreen(getActivity(), "About");
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).invalidateActionBar("About",
				Constants.TITLE_TYPE.NORMAL, false);
	}

	/**
	 * Position is the row index as reported by the ListView, with no header in front; rows 1 to 4
	 * and 6 act, and any other position does nothing. For example, position 3 opens a
	 * ContentFragment with the GLOSARRY ordinal under the tag "glosarry".
	 */
	public void onSelectedItem(int position) {
		Fragment fragment;
		Bundle args;

		switch (position) {

		case 1:
			// about
			fragment = new ContentFragment();
			args = new Bundle();
			// Only the ordinal is stored, so reordering the CONTENT_TYPE constants changes which
			// content the receiving screen shows.
			args.putInt("content_type",
					CommonUtils.CONTENT_TYPE.ABOUT.ordinal());
			fragment.setArguments(args);
			fragmentChange.onFragmentChange(fragment, "about");
			break;

		case 2:
			// ratings
			fragment = new ContentFragment();
			args = new Bundle();
			args.putInt("content_type",
					CommonUtils.CONTENT_TYPE.RATINGS.ordinal());
			fragment.setArguments(args);
			fragmentChange.onFragmentChange(fragment, "ratings");
			break;

		case 3:
			// glossary
			fragment = new ContentFragment();
			args = new Bundle();
			args.putInt("content_type",
					CommonUtils.CONTENT_TYPE.GLOSARRY.ordinal());
			fragment.setArguments(args);
			fragmentChange.onFragmentChange(fragment, "glosarry");
			break;

		case 4:
			// website
			String url = "http://www.sportsite.example";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			// Opens the site in whichever app handles a VIEW intent for an http URI.
			startActivity(i);

			break;
		case 6:
			// After sending, control falls into default, which does nothing further.
			sendEmail();

		default:
			break;
		}
	}

	public void sendEmail() {

		String[] TO = { "info@sportsite.example" };
		String[] CC = { "" };
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to apps that handle email messages.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_CC, CC);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sportsite Mobile App");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Sent from my Android Phone");

		try {
			// The chooser is shown on every tap; if no app can take it, the exception is swallowed
			// and the tap has no visible effect.
			startActivity(Intent.createChooser(emailIntent,
					"Select Application"));

		} catch (ActivityNotFoundException ex) {

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is forwarded unchanged because this list has no header rows to offset.
		onSelectedItem(position);
	}
}
