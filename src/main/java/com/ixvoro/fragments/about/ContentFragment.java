/*
 * Shows one of three text pages, chosen by the integer "content_type" argument, which indexes the
 * constants of CommonUtils.CONTENT_TYPE. onCreateView fills the title and body views. onResume
 * then copies the title text into the activity's action bar, so it relies on onCreateView having
 * set title first.
 */
package com.ixvoro.fragments.about;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.MainActivity;
import com.ixvoro.R;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;

public class ContentFragment extends Fragment {

	TextView title, content;
	CommonUtils.CONTENT_TYPE type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_content, container,
				false);
		
		title = (TextView)view.findViewById(R.id.title_text_view);
		content = (TextView)view.findViewById(R.id.content_text_view);
		
		// The argument is an ordinal, so the caller must pass the constant's position in
		// declaration order; a number outside that range throws ArrayIndexOutOfBoundsException.
		type = CommonUtils.CONTENT_TYPE.values()[getArguments().getInt("content_type")];
	
		switch (type) {
		case ABOUT:
			title.setText("About IxvoRo");
			content.setText(getActivity().getString(R.string.about));
			break;
		case RATINGS:
			title.setText("IxvoRo Ratings");
			content.setText(getActivity().getString(R.string.ratings));
			break;
		case GLOSARRY:
			title.setText("Glossary");
			// Only the glossary string is parsed as HTML; the other two are shown as plain text.
			content.setText(Html.fromHtml(getActivity().getString(R.string.glossary)));
			break;
		// Any other constant leaves both views with whatever text the layout gives them.
		default:
			break;
		}
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).invalidateActionBar(title.getText().toString(),
				Constants.TITLE_TYPE.ONLY_BACK, true);
	}
}
