/*
 * Builds one TextView tab per page of the attached ViewPager's adapter in a horizontally scrolling
 * strip. It keeps the highlighted tab, the indicator line and the scroll position in step with the
 * pager through an internal listener. That listener calls selectTab on each page selection and
 * forwards every pager event to the optional outside listener. Tabs are rebuilt only by
 * setViewPager and setDistributeEvenly, so a later change in page count shows only after one of
 * those is called again.
 */
package com.ixvoro.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs for a ViewPager, one per page title, with a line under the selected tab. Tapping
 * a tab selects its page; the pager's events reach the listener given to setOnPageChangeListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	private final TabStrip tabStrip;
	private ViewPager viewPager;
	/**
	 * Read on each event, so it may be set before or after setViewPager. Null sends events nowhere
	 * else.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
	private TabColorizer tabColorizer;
	private boolean distributeEvenly;
	private int textColor = Color.WHITE;

	private final ViewPager.OnPageChangeListener internalListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (pageChangeListener != null)
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
			if (pageChangeListener != null)
				pageChangeListener.onPageSelected(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (pageChangeListener != null)
				pageChangeListener.onPageScrollStateChanged(state);
		}
	};

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Stretches the strip to the full width, so evenly distributed tabs fill the bar.
		setFillViewport(true);
		tabStrip = new TabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		this.tabColorizer = tabColorizer;
		tabStrip.invalidate();
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
		populateTabStrip();
	}

	public void setTextColorForTabs(int color) {
		textColor = color;
		for (int i = 0; i < tabStrip.getChildCount(); i++)
			((TextView) tabStrip.getChildAt(i)).setTextColor(color);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setViewPager(ViewPager viewPager) {
		// Unregistering from the previous pager first stops that pager from still driving this
		// strip.
		if (this.viewPager != null)
			this.viewPager.removeOnPageChangeListener(internalListener);
		this.viewPager = viewPager;
		if (viewPager != null)
			viewPager.addOnPageChangeListener(internalListener);
		populateTabStrip();
	}

	private void populateTabStrip() {
		tabStrip.removeAllViews();
		if (viewPager == null || viewPager.getAdapter() == null)
			return;
		PagerAdapter adapter = viewPager.getAdapter();
		// 12dp on every side, for example 36px at density 3.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setTextColor(textColor);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setPadding(padding, padding, padding, padding);
			// With even distribution each tab gets zero width and weight 1, so all share the width
			// equally. Otherwise each tab is as wide as its text and the strip scrolls.
			LinearLayout.LayoutParams params = distributeEvenly
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// Copied into a final local so each click listener keeps its own index.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab, params);
		}
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabStrip.getChildCount(); i++)
			tabStrip.getChildAt(i).setSelected(i == position);
		// Stored even when no tab has that index. TabStrip.onDraw then finds no child and draws no
		// line.
		tabStrip.selectedPosition = position;
		tabStrip.invalidate();
		final View selected = tabStrip.getChildAt(position);
		if (selected != null)
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
				}
			});
	}

	/** The row of tabs; draws the selected tab's indicator line. */
	private class TabStrip extends LinearLayout {
		int selectedPosition;
		final Paint paint = new Paint();
		final int thickness = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());

		TabStrip(Context context) {
			super(context);
			// A ViewGroup skips onDraw by default, so drawing is switched back on for the
			// indicator.
			setWillNotDraw(false);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			View selected = getChildAt(selectedPosition);
			if (selected == null)
				return;
			// Without a colorizer the line uses the tabs' text colour.
			paint.setColor(tabColorizer != null ? tabColorizer.getIndicatorColor(selectedPosition) : textColor);
			// A bar thickness pixels tall along the bottom edge, spanning the selected tab from
			// its left to its right.
			canvas.drawRect(selected.getLeft(), getHeight() - thickness, selected.getRight(), getHeight(), paint);
		}
	}
}
