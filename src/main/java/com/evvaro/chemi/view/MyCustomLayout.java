/*
 * Watches touches before passing them on to its children. On each horizontal move it checks
 * whether the child pager can still scroll that way. If it can, the ancestors are told not to
 * intercept; lifting or cancelling the touch allows interception again. Until setChild_viewpager
 * is called, touches pass through unchanged.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Vertical container of a ViewPager nested in other swiping views. While a sideways swipe can
 * still move the child pager, the ancestors are asked not to take the gesture, so the swipe
 * turns the child's page instead of the outer one.
 */
public class MyCustomLayout extends LinearLayout {

	private ViewPager child_viewpager;
	/**
	 * Where the finger went down; moves are measured from this point, not from the previous move.
	 */
	private float downX;
	private float downY;

	public MyCustomLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MyCustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setChild_viewpager(ViewPager child_viewpager) {
		this.child_viewpager = child_viewpager;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Without a pager or a parent there is nothing to decide, but the event is still
		// dispatched below.
		if (child_viewpager != null && getParent() != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				// Mostly vertical moves leave the ancestors' permission as it was, so vertical
				// scrolling is not blocked.
				if (Math.abs(dx) > Math.abs(dy)) {
					// A finger moving right shows earlier pages: the pager scrolls towards the left.
					boolean childCanTake = child_viewpager.canScrollHorizontally(dx > 0 ? -1 : 1);
					// When the pager is at its edge this passes false, so an outer pager can take
					// the swipe.
					getParent().requestDisallowInterceptTouchEvent(childCanTake);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Clears the request at the end of each gesture, so the next gesture starts with
				// interception allowed.
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			default:
				break;
			}
		}
		// Always dispatched, so the children get every event whatever was decided above.
		return super.dispatchTouchEvent(ev);
	}
}
