/*
 * Moves a header view that sits outside the list, over its top, as the list scrolls. The adapter
 * must implement PinnedHeaderAdapter, and setPinnedHeader must have been given the view. The
 * adapter's onScroll then calls controlPinnedHeader with the first visible row. The adapter picks
 * a state from that row and the list hides, labels, fades and shifts the header.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps a section header bar at its top. The header is a view placed in the screen
 * layout over the top of this list; the list shows, hides, labels and shifts it as rows scroll.
 */
public class MyPinnedHeaderListView extends ListView {

	public interface PinnedHeaderAdapter {
		/** 0 hides the header, 1 pins it at the top, 2 lets the next section push it up. */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	private PinnedHeaderAdapter pinnedHeaderAdapter;
	private View pinnedHeader;

	public MyPinnedHeaderListView(Context context) {
		super(context);
	}

	public MyPinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyPinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPinnedHeader(View view) {
		pinnedHeader = view;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Any other adapter leaves the list plain; controlPinnedHeader then returns at once.
		pinnedHeaderAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	/**
	 * Updates the header for the given first visible row; called from the adapter's onScroll.
	 */
	public void controlPinnedHeader(int position) {
		if (pinnedHeader == null || pinnedHeaderAdapter == null) {
			return;
		}
		// Turns a list position into an adapter position; rows of list header views become
		// negative.
		position -= getHeaderViewsCount();
		int state = pinnedHeaderAdapter.getPinnedHeaderState(position);
		switch (state) {
		case 0:
			// Checks first so that scrolling does not set the same visibility again on every
			// event.
			if (pinnedHeader.getVisibility() != View.GONE) {
				pinnedHeader.setVisibility(View.GONE);
			}
			break;
		case 1:
			pinnedHeaderAdapter.configurePinnedHeader(pinnedHeader, position, 255);
			// Clears any shift left over from state 2.
			pinnedHeader.setTranslationY(0);
			showHeader();
			break;
		case 2:
			View firstView = getChildAt(0);
			if (firstView == null) {
				break;
			}
			int headerHeight = pinnedHeader.getHeight();
			int bottom = firstView.getBottom();
			// The header moves up only when the first row's bottom is above the header's height.
			// With a 60 px header and a bottom at 20, y is -40.
			int y = bottom < headerHeight ? bottom - headerHeight : 0;
			// Fades with the part still shown: for the example above, 255 * 20 / 60 gives 85. A
			// header not yet laid out has height 0 and stays opaque.
			int alpha = headerHeight > 0 ? 255 * (headerHeight + y) / headerHeight : 255;
			pinnedHeaderAdapter.configurePinnedHeader(pinnedHeader, position, alpha);
			// Translation moves only the drawing, so the header needs no new layout while
			// scrolling.
			pinnedHeader.setTranslationY(y);
			showHeader();
			break;
		default:
			break;
		}
	}

	private void showHeader() {
		if (pinnedHeader.getVisibility() != View.VISIBLE) {
			pinnedHeader.setVisibility(View.VISIBLE);
		}
	}
}
