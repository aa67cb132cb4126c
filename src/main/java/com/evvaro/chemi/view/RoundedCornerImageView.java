/*
 * Clips everything the ImageView draws for its image to a rounded rectangle the size of the view,
 * with a 6 dp radius turned into pixels once at construction.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image with rounded corners.
 */
public class RoundedCornerImageView extends ImageView {

	/** Corner radius in dp. */
	private static final float CORNER_RADIUS_DP = 6f;

	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();
	private float radius;

	public RoundedCornerImageView(Context context) {
		super(context);
		init();
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// With density 3.0 the radius is 18 px.
		radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rebuilt on every draw, so the clip follows size changes. The background is drawn before
		// onDraw, so it is not clipped.
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save/restore keeps the clip from affecting drawing after this view's content.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
