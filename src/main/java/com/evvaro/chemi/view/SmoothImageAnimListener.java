/*
 * Connects one transform animator to its SmoothImageView: each frame's value becomes the view's
 * progress, and a natural end calls onTransformEnd.
 */
package com.evvaro.chemi.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Feeds the transform progress to its SmoothImageView and reports the end of a transform that was not cancelled.
 */
class SmoothImageAnimListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
	final SmoothImageView view;
	private boolean cancelled;

	SmoothImageAnimListener(SmoothImageView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.setProgress((Float) animation.getAnimatedValue());
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		// startTransform cancels a running animator before starting a new one. cancel also fires
		// onAnimationEnd, and this flag stops the replaced transform from reporting completion.
		cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!cancelled) {
			view.onTransformEnd();
		}
	}
}
