/*
 * Fits the text to the view's padded width whenever the text or the width changes. It starts from
 * the size the view was created with and steps down one pixel at a time until the text fits or the
 * 8sp floor is reached.
 */
package com.ixvoro.customviews;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A single-line TextView that shrinks its text size, down to a minimum, until the text fits its
 * width.
 */
public class AutoResizeTextView extends TextView {

	private static final float MIN_TEXT_SIZE_SP = 8;
	private float maxTextSize;

	public AutoResizeTextView(Context context) {
		this(context, null);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		resizeText(getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw)
			resizeText(w);
	}

	private void resizeText(int width) {
		int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
		// Before layout the width is 0, so text changes do nothing until onSizeChanged makes the
		// first fit.
		if (available <= 0 || maxTextSize <= 0)
			return;
		float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
		TextPaint paint = new TextPaint(getPaint());
		float size = maxTextSize;
		String text = getText().toString();
		paint.setTextSize(size);
		// Example: max 40px and text measuring 300px in 250px available, so sizes 39, 38 and so on
		// are tried until measureText fits. The result is applied in pixels.
		while (size > minSize && paint.measureText(text) > available) {
			size -= 1;
			paint.setTextSize(size);
		}
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
