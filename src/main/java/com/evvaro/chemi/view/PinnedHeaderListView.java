/*
 * Owns its header view without adding it as a child. It measures the header in onMeasure and
 * places it at the top in onLayout. It draws the header itself after the rows so it sits on top.
 * On each layout, and on each call from the adapter's onScroll, configureHeaderView asks the
 * adapter for a state. It then sets headerVisible and moves the header to its offset. dispatchDraw
 * reads headerVisible.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that draws a section header pinned at its top. The header view is owned and drawn by
 * this list (it must not have another parent); the adapter decides per first visible row whether
 * the header is hidden, pinned, or being pushed up by the next section.
 */
public class PinnedHeaderListView extends ListView {

	public interface PinnedHeaderAdapter {
		/** 0 hides the header, 1 pins it at the top, 2 lets the next section push it up. */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	private PinnedHeaderAdapter pinnedHeaderAdapter;
	private View headerView;
	/**
	 * Read by dispatchDraw; state 0 clears it, and states 1 and 2 set it.
	 */
	private boolean headerVisible;
	/**
	 * Measured size, kept because each layout of the header needs it.
	 */
	private int headerWidth;
	private int headerHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		if (headerView != null) {
			// A fading edge would be drawn over the pinned header.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		pinnedHeaderAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// Uses the list's own specs, so the header can be as wide as the list.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			// After each layout the header is set again for the current first row, so it stays
			// correct without a scroll event.
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/**
	 * Updates the pinned header for the given first visible row; called from the adapter's
	 * onScroll. Rows of list header views give negative adapter positions.
	 */
	public void configureHeaderView(int position) {
		if (headerView == null || pinnedHeaderAdapter == null) {
			return;
		}
		// getFirstVisiblePosition counts list header views, so they are subtracted to get adapter
		// positions.
		position -= getHeaderViewsCount();
		int state = pinnedHeaderAdapter.getPinnedHeaderState(position);
		switch (state) {
		case 0:
			headerVisible = false;
			break;
		case 1:
			pinnedHeaderAdapter.configurePinnedHeader(headerView, position, 255);
			// Lays out again only when the header is not already at the top, which avoids a layout
			// on every scroll event.
			if (headerView.getTop() != 0) {
				headerView.layout(0, 0, headerWidth, headerHeight);
			}
			headerVisible = true;
			break;
		case 2:
			View firstView = getChildAt(0);
			if (firstView == null) {
				break;
			}
			int bottom = firstView.getBottom();
			// With a 60 px header and a first row ending at 20 px, y is -40, so the header covers
			// rows -40 to 20.
			int y = bottom < headerHeight ? bottom - headerHeight : 0;
			// That example gives 255 * 20 / 60, or 85. A header with no measured height stays
			// opaque.
			int alpha = headerHeight > 0 ? 255 * (headerHeight + y) / headerHeight : 255;
			pinnedHeaderAdapter.configurePinnedHeader(headerView, position, alpha);
			if (headerView.getTop() != y) {
				// Shifts the header's bounds directly rather than requesting a layout, because the
				// header is not a child the list lays out.
				headerView.layout(0, y, headerWidth, headerHeight + y);
			}
			headerVisible = true;
			break;
		default:
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible && headerView != null) {
			// Drawn after the rows so the header covers them; without this the header would never
			// appear.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
}
