/*
 * Draws the section labels of the attached list's SectionIndexer evenly down its height. On touch
 * it maps the vertical position to one section and scrolls the list there. The indexer is looked
 * up afresh on each draw and touch, unwrapping a HeaderViewListAdapter, so it follows adapter
 * changes. Until setListView is called the bar draws nothing and ignores touches.
 */
package com.ixvoro.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A letter index beside a ListView: it shows the sections of the list's SectionIndexer adapter,
 * and touching a letter jumps the list to the first row of that section.
 */
public class SideBarView extends View {

	private ListView listView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBarView(Context context) {
		this(context, null);
	}

	public SideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	private SectionIndexer getIndexer() {
		if (listView == null)
			return null;
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		SectionIndexer indexer = getIndexer();
		if (indexer == null)
			return;
		Object[] sections = indexer.getSections();
		if (sections.length == 0)
			return;
		// Example: height 260 with 26 sections gives 10px bands. Label i sits at the band's
		// middle, 10*i + 5, with its baseline lowered by half the text size.
		float step = (float) getHeight() / sections.length;
		for (int i = 0; i < sections.length; i++)
			canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f, step * i + step / 2 + paint.getTextSize() / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		SectionIndexer indexer = getIndexer();
		if (indexer == null || getHeight() == 0)
			return false;
		Object[] sections = indexer.getSections();
		if (sections.length == 0)
			return false;
		// Example: y 95 on a 260px bar with 26 sections gives 9. The clamp catches drags past
		// either end, and the header count is added because setSelection counts headers but the
		// indexer does not.
		int section = (int) (event.getY() / getHeight() * sections.length);
		section = Math.max(0, Math.min(sections.length - 1, section));
		listView.setSelection(listView.getHeaderViewsCount() + indexer.getPositionForSection(section));
		invalidate();
		return true;
	}
}
