/*
 * The height is split into 26 equal rows. onTouchEvent maps the finger's y to a row, and onDraw
 * paints the letters in those rows. choose is the state they share: touch sets it and fires the
 * listener, draw reads it to highlight that letter and darken the bar. Lifting or cancelling the
 * touch clears it.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z letter bar beside an indexed list. Touching or sliding over a letter reports it
 * through the OnItemClickListener, once per letter change.
 */
public class BladeView extends View {

	public interface OnItemClickListener {
		void onItemClick(String letter);
	}

	/**
	 * There is no "#" entry, so only A to Z can be reported.
	 */
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnItemClickListener onItemClickListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Index of the letter under the finger, -1 when not touched. */
	private int choose = -1;
	/**
	 * 13 sp in pixels; the letter size never exceeds this however tall the bar is.
	 */
	private float maxTextSize;

	public BladeView(Context context) {
		super(context);
		init();
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BladeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
				getResources().getDisplayMetrics());
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (choose != -1) {
			// A translucent dark wash over the whole bar while a finger is on it.
			canvas.drawColor(0x30000000);
		}
		float itemHeight = (float) getHeight() / LETTERS.length;
		// Example: a 520 px bar gives 20 px rows and 16 px text, unless the 13 sp cap is smaller.
		paint.setTextSize(Math.min(itemHeight * 0.8f, maxTextSize));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#0097E3") : Color.parseColor("#666666"));
			paint.setFakeBoldText(i == choose);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2f;
			// ascent is negative, so this baseline centres each glyph vertically in its row rather
			// than resting it on the row's top.
			float y = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2f;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: height 520, y 130 gives 130/520*26 = 6.5, truncated to 6, which is "G". A small
		// negative y truncates toward zero and still reads as "A"; larger out-of-range values are
		// rejected below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// The comparison with choose makes sliding within one letter report it only once.
			if (index != choose && index >= 0 && index < LETTERS.length) {
				choose = index;
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(LETTERS[index]);
				}
				invalidate();
			}
			// Consuming DOWN is what makes the view receive the following MOVE and UP events.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the choice reports nothing to the listener; it only removes the highlight.
			choose = -1;
			invalidate();
			return true;
		default:
			return true;
		}
	}
}
