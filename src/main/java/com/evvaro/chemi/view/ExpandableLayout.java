/*
 * Animates the panel's layout height. A new animation cancels the running one and starts from the
 * given height. expand() makes the panel visible and grows it from zero to layoutHeight.
 * collapse() shrinks it from its current height. ExpandableHeightListener sets each frame's height
 * and calls onCollapseEnd only when a collapse was not cancelled.
 */
package com.evvaro.chemi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical panel that opens to a set height and closes to nothing with a short height animation.
 * When a collapse has finished the panel is gone and the OnCollapseFinishListener is told.
 */
public class ExpandableLayout extends LinearLayout {

	public interface OnCollapseFinishListener {
		void onCollapseFinish();
	}

	private static final int DURATION = 200;

	/** Height in pixels that expand() opens to. */
	private int layoutHeight;
	private OnCollapseFinishListener onCollapseFinishListener;
	private ValueAnimator animator;

	public ExpandableLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayoutHeight(int height) {
		this.layoutHeight = height;
	}

	public void setOnCollapseFinishListener(OnCollapseFinishListener listener) {
		this.onCollapseFinishListener = listener;
	}

	public void expand() {
		setVisibility(VISIBLE);
		// Always starts from zero, so a panel already open jumps closed and then regrows.
		animateHeight(0, layoutHeight, false);
	}

	public void collapse() {
		// Starting from getHeight() lets a collapse pick up from wherever an unfinished expand
		// left the panel.
		animateHeight(getHeight(), 0, true);
	}

	private void animateHeight(int from, int to, boolean collapsing) {
		if (animator != null) {
			// The cancelled animator's listener marks itself cancelled, so its end cannot hide the
			// panel that is now expanding.
			animator.cancel();
		}
		// Applied before start so the first frame does not show the old height.
		setAnimatedHeight(from);
		animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(DURATION);
		ExpandableHeightListener listener = new ExpandableHeightListener(this, collapsing);
		animator.addUpdateListener(listener);
		animator.addListener(listener);
		animator.start();
	}

	void setAnimatedHeight(int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		// Without layout params, for example before the panel is added to a parent, the height is
		// not changed.
		if (params != null) {
			params.height = height;
			setLayoutParams(params);
		}
	}

	void onCollapseEnd() {
		// GONE frees the space; expand() sets VISIBLE again.
		setVisibility(GONE);
		if (onCollapseFinishListener != null) {
			onCollapseFinishListener.onCollapseFinish();
		}
	}
}
