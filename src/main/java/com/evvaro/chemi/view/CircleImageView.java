/*
 * Each draw rebuilds a circle from the view's current size and clips the canvas to it before
 * ImageView draws. The image keeps its normal scale type and anything outside the circle is cut
 * away.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to the largest circle that fits the view, as used for
 * avatars.
 */
public class CircleImageView extends ImageView {

	private final Path clipPath = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		// The path is rebuilt on every draw so a size change is picked up without extra hooks.
		clipPath.reset();
		// Example: a 200x120 view gives a circle of radius 60 centred at (100, 60), leaving the
		// sides uncovered.
		clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		// save and restore confine the clip to this image, so later drawing on the same canvas is
		// not clipped.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
