/*
 * setParam stores the collaborating views, and updateArrows then runs again after every layout
 * pass and every scroll. Until setParam is called, updateArrows does nothing. After it, both arrow
 * views must be non-null because setArrows uses them directly.
 */
package com.evvaro.chemi.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Horizontal strip of column tabs. The previous/next arrows show only while tabs are hidden on
 * that side: none when all tabs fit, only "next" at the start, only "previous" at the end, both
 * in between.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	/**
	 * Fallback for the available width while the bar has not been laid out yet.
	 */
	private int screenWidth;
	private LinearLayout tabContainer;
	private ImageView prevArrow;
	private ImageView nextArrow;
	private View moreView;
	private RelativeLayout columnBar;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param activity the hosting screen (not needed here)
	 * @param screenWidth display width in pixels
	 * @param tabContainer the row of tabs inside this view
	 * @param prevArrow shown when tabs are hidden on the left
	 * @param nextArrow shown when tabs are hidden on the right
	 * @param moreView optional button at the end of the bar, may be null
	 * @param columnBar the bar holding this view and the arrows
	 */
	public void setParam(Activity activity, int screenWidth, LinearLayout tabContainer,
			ImageView prevArrow, ImageView nextArrow, View moreView, RelativeLayout columnBar) {
		this.screenWidth = screenWidth;
		this.tabContainer = tabContainer;
		this.prevArrow = prevArrow;
		this.nextArrow = nextArrow;
		this.moreView = moreView;
		this.columnBar = columnBar;
		updateArrows();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateArrows();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrows();
	}

	private void updateArrows() {
		if (tabContainer == null) {
			return;
		}
		// The measured width is 0 before the first measure, which counts as "fits" and hides both
		// arrows.
		int contentWidth = tabContainer.getMeasuredWidth();
		// The space the tabs may use: the bar (or the screen before it is laid out) less the
		// "more" button.
		int available = columnBar != null && columnBar.getWidth() > 0 ? columnBar.getWidth() : screenWidth;
		if (moreView != null) {
			available -= moreView.getWidth();
		}
		// Example: tabs 900 px wide, bar 720 px, "more" button 60 px give 660 px available. 900
		// exceeds that, so the scroll position decides.
		if (contentWidth <= available) {
			setArrows(false, false);
			return;
		}
		int scrollX = getScrollX();
		boolean atStart = scrollX <= 0;
		// Example: this view 660 px wide, scrolled to 240, ends at 900, which equals the tab
		// width. At the end, so only the previous arrow shows.
		boolean atEnd = scrollX + getWidth() >= contentWidth;
		setArrows(!atStart, !atEnd);
	}

	/** INVISIBLE rather than GONE, so the bar's layout does not change as they toggle. */
	private void setArrows(boolean showPrev, boolean showNext) {
		// Both arrows must have been supplied through setParam.
		prevArrow.setVisibility(showPrev ? View.VISIBLE : View.INVISIBLE);
		nextArrow.setVisibility(showNext ? View.VISIBLE : View.INVISIBLE);
	}
}
