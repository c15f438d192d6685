package com.ixvoro.fragments.articles;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvoro.MainActivity;
import com.ixvoro.utils.CommonUtils;
import com.ixvoro.utils.Constants;

/**
 * Shows the article at the "link" argument in the app, with the "title" argument and a back arrow
 * in the toolbar.
 */
public class ArticlesDetail extends Fragment {

	WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		// Links inside the article open here too, not in another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getArguments().getString(Constants.LINK));
		return webView;
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).invalidateActionBar(getArguments().getString(Constants.TITLE),
				Constants.TITLE_TYPE.NORMAL, true);
		CommonUtils.trackScreen(getActivity(), Constants.ARTICLES_DETAIL);
	}
}
