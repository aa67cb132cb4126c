/*
 * Pushes each animated value into the layout's height and ends a collapse only when it finished on
 * its own.
 */
package com.evvaro.chemi.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Applies each animated height to its ExpandableLayout and ends a collapse that ran to the end.
 */
class ExpandableHeightListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
	final ExpandableLayout layout;
	final boolean collapsing;
	private boolean cancelled;

	ExpandableHeightListener(ExpandableLayout layout, boolean collapsing) {
		this.layout = layout;
		this.collapsing = collapsing;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator is built with ofInt, so the value is an Integer.
		layout.setAnimatedHeight((Integer) animation.getAnimatedValue());
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// Android still calls onAnimationEnd after a cancel, so this flag keeps a cancelled
		// collapse from hiding the panel.
		cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// An interrupted collapse, such as one replaced by expand(), must not set the panel to
		// GONE.
		if (collapsing && !cancelled) {
			layout.onCollapseEnd();
		}
	}
}
