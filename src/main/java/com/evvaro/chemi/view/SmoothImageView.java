/*
 * Draws the image between two frames, the thumbnail's rectangle and the image fitted and centered
 * in the view, blended by progress from 0 to 1. transformIn and transformOut only set the state
 * and invalidate. The first onDraw that has an image and a size starts a ValueAnimator; its
 * SmoothImageAnimListener feeds each frame back through setProgress and calls onTransformEnd when
 * the animation finishes. In STATE_NORMAL the plain ImageView drawing is used over black.
 */
package com.evvaro.chemi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-screen image view that grows the image out of its thumbnail's place on screen
 * (transformIn) and shrinks it back there (transformOut), fading a black background in and out.
 * The thumbnail place is given by setOriginalInfo in screen coordinates. The TransformListener
 * gets the mode (1 in, 2 out) when a transform has finished.
 */
public class SmoothImageView extends ImageView {

	public interface TransformListener {
		void onTransformComplete(int mode);
	}

	/**
	 * The transform states double as the mode given to TransformListener.
	 */
	static final int STATE_NORMAL = 0;
	static final int STATE_TRANSFORM_IN = 1;
	static final int STATE_TRANSFORM_OUT = 2;

	private static final int DURATION = 300;

	private int originalWidth;
	private int originalHeight;
	/**
	 * Screen position of the thumbnail's top-left corner; onDraw turns it into view coordinates.
	 */
	private int originalLocationX;
	private int originalLocationY;

	private int state = STATE_NORMAL;
	/**
	 * Set once the animator for the current state has started, so later draws only redraw.
	 */
	private boolean transformStarted;
	/** 0 draws the image at the thumbnail place, 1 at its full-screen place. */
	private float progress = 1f;
	private TransformListener transformListener;
	/**
	 * Reused buffer for getLocationOnScreen, so no array is allocated per frame.
	 */
	private final int[] location = new int[2];
	private ValueAnimator animator;

	public SmoothImageView(Context context) {
		super(context);
	}

	public SmoothImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOriginalInfo(int width, int height, int locationX, int locationY) {
		originalWidth = width;
		originalHeight = height;
		originalLocationX = locationX;
		originalLocationY = locationY;
	}

	public void setOnTransformListener(TransformListener listener) {
		this.transformListener = listener;
	}

	/**
	 * Starts the grow animation as soon as the view is laid out and has its image.
	 */
	public void transformIn() {
		state = STATE_TRANSFORM_IN;
		transformStarted = false;
		// Starting from 0 makes the first drawn frame sit at the thumbnail place.
		progress = 0f;
		invalidate();
	}

	/**
	 * Shrinks the image back to the thumbnail place; without an image there is nothing to
	 * animate and the transform completes at once.
	 */
	public void transformOut() {
		state = STATE_TRANSFORM_OUT;
		if (getDrawable() == null) {
			// Reports STATE_TRANSFORM_OUT, mode 2, right away.
			onTransformEnd();
			return;
		}
		// progress is kept, so shrinking starts from wherever the image is: 1 after a finished
		// grow, or a partial value if the grow is still running.
		transformStarted = false;
		invalidate();
	}

	void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	void onTransformEnd() {
		int mode = state;
		// Ending a grow hands drawing back to the plain ImageView path.
		if (state == STATE_TRANSFORM_IN) {
			state = STATE_NORMAL;
			progress = 1f;
			invalidate();
		}
		// After a transform out the image stays at the thumbnail place until the page closes.
		if (transformListener != null) {
			transformListener.onTransformComplete(mode);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (state == STATE_NORMAL) {
			canvas.drawColor(Color.BLACK);
			super.onDraw(canvas);
			return;
		}
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
				|| getWidth() == 0 || getHeight() == 0) {
			// Waits for the image; the black page shows meanwhile.
			canvas.drawColor(Color.BLACK);
			return;
		}
		// The animator starts here rather than in transformIn/Out, because only now are the image
		// size and the view size known.
		if (!transformStarted) {
			transformStarted = true;
			startTransform();
		}

		float imageWidth = drawable.getIntrinsicWidth();
		float imageHeight = drawable.getIntrinsicHeight();

		// Thumbnail place relative to this view.
		getLocationOnScreen(location);
		float startLeft = originalLocationX - location[0];
		float startTop = originalLocationY - location[1];

		// Full-screen place: the image fitted and centered in the view.
		float fitScale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
		float endWidth = imageWidth * fitScale;
		float endHeight = imageHeight * fitScale;
		float endLeft = (getWidth() - endWidth) / 2f;
		float endTop = (getHeight() - endHeight) / 2f;

		// A linear blend of position and size: progress 0.5 lies midway between the thumbnail and
		// the end frame.
		float left = startLeft + (endLeft - startLeft) * progress;
		float top = startTop + (endTop - startTop) * progress;
		float width = originalWidth + (endWidth - originalWidth) * progress;
		float height = originalHeight + (endHeight - originalHeight) * progress;

		// Background alpha follows progress, from clear at the thumbnail to opaque black at the
		// end.
		canvas.drawColor(Color.argb((int) (255 * progress), 0, 0, 0));
		// The image fills the current frame, cropped like the thumbnail; at the end the frame has
		// the image's own ratio, so nothing is cropped.
		float scale = Math.max(width / imageWidth, height / imageHeight);
		// Example: a 200x200 frame for the 800x600 image gives scale max(0.25, 0.333) = 0.333, a
		// drawn size of about 267x200, shifted left by about 33 px and clipped at the sides.
		canvas.save();
		canvas.clipRect(left, top, left + width, top + height);
		canvas.translate(left + (width - imageWidth * scale) / 2f, top + (height - imageHeight * scale) / 2f);
		canvas.scale(scale, scale);
		// Bounds are set to the intrinsic size because the canvas does the scaling.
		drawable.setBounds(0, 0, (int) imageWidth, (int) imageHeight);
		drawable.draw(canvas);
		canvas.restore();
	}

	private void startTransform() {
		// A transform still running (a grow interrupted by back) is replaced; the new one goes on from
		// the current progress.
		if (animator != null) {
			animator.cancel();
		}
		// The target follows the state: 1 for a grow, 0 for a shrink. The duration stays 300 ms
		// even when the animation starts midway.
		animator = ValueAnimator.ofFloat(progress, state == STATE_TRANSFORM_IN ? 1f : 0f);
		animator.setDuration(DURATION);
		SmoothImageAnimListener listener = new SmoothImageAnimListener(this);
		animator.addUpdateListener(listener);
		animator.addListener(listener);
		animator.start();
	}
}
