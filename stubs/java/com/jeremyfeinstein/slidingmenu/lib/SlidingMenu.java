// Stand-in for the sliding-menu library: a small working side menu. Attached to an activity it holds
// the activity's content and, over it on the chosen side, the menu view that toggle() shows and hides.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_NONE = 2;
	public static final int SLIDING_CONTENT = 1;

	private int mode = LEFT;
	private int behindOffset;
	private View menu;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setFadeDegree(float degree) {
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		if (menu != null)
			menu.setLayoutParams(menuParams());
	}

	/** Moves the activity's content into this view and puts this view in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		if (menu != null)
			removeView(menu);
		menu = view;
		menu.setVisibility(View.GONE);
		menu.setClickable(true);
		addView(menu, menuParams());
	}

	private LayoutParams menuParams() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT);
		if (mode == RIGHT)
			params.leftMargin = behindOffset;
		else
			params.rightMargin = behindOffset;
		return params;
	}

	/** A touch on the content left showing beside the open menu closes the menu. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (isMenuShowing() && event.getAction() == MotionEvent.ACTION_DOWN
				&& (event.getX() < menu.getLeft() || event.getX() > menu.getRight())) {
			toggle();
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	public boolean isMenuShowing() {
		return menu != null && menu.getVisibility() == View.VISIBLE;
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (menu == null)
			return;
		menu.setVisibility(isMenuShowing() ? View.GONE : View.VISIBLE);
		if (isMenuShowing())
			menu.bringToFront();
	}
}
