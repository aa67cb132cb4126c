/*
 * Text and focus changes both call updateClearIcon, which puts the clear icon into the right
 * drawable slot or takes it out. onTouchEvent reads that slot: only while the icon is there does a
 * release over the right edge clear the text. Emptying the field fires onTextChanged, which hides
 * the icon again.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end. The icon shows while the field has focus and text;
 * tapping it empties the field. A right drawable given in the layout is used as the icon,
 * otherwise the platform delete icon.
 */
public class ClearEditText extends EditText {

	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Compound drawables come as left, top, right and bottom, so index 2 is the right one.
		Drawable drawable = getCompoundDrawables()[2];
		if (drawable == null) {
			drawable = getResources().getDrawable(android.R.drawable.ic_delete);
		}
		// setCompoundDrawables uses the drawable's own bounds, so they must be set here or it
		// draws at zero size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		clearDrawable = drawable;
		updateClearIcon();
	}

	private void updateClearIcon() {
		// Called from the superclass constructor too, before init has set the icon.
		if (clearDrawable == null) {
			return;
		}
		boolean show = hasFocus() && length() > 0;
		Drawable[] drawables = getCompoundDrawables();
		// The other three slots are kept as they are; only the right one changes.
		setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		updateClearIcon();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the icon is hidden, taps on the right edge pass through to normal text handling.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			float x = event.getX();
			// The hit zone runs from the icon's left edge to the inner edge of the right padding,
			// covering the icon and its drawable padding.
			if (x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight()) {
				// Clearing triggers onTextChanged, which hides the icon. Returning true stops the
				// tap from also moving the cursor.
				setText("");
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
