/*
 * Decodes a GIF resource into a Movie and sizes the view to the Movie plus padding. On every draw
 * it picks the frame from the time since the first draw. Each draw invalidates the view again, so
 * the frames keep advancing for as long as a Movie is set.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF drawable resource in a loop, centered in the view.
 */
public class GifMovieView extends View {

	private Movie movie;
	/**
	 * Zero means the first draw has not happened yet; that draw sets the clock.
	 */
	private long movieStart;

	public GifMovieView(Context context) {
		super(context);
		init();
	}

	public GifMovieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Movie frames cannot be drawn on a hardware canvas.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Shows the GIF of the given resource; 0 (a name that was not found) clears the view.
	 */
	public void setMovieResource(int resId) {
		movie = null;
		if (resId != 0) {
			InputStream in = getResources().openRawResource(resId);
			movie = Movie.decodeStream(in);
			try {
				in.close();
			} catch (IOException e) {
				// Nothing was written; a failed close loses nothing.
			}
		}
		// Resetting the clock makes a new GIF start at its first frame.
		movieStart = 0;
		// The size depends on the Movie, so a new resource needs a new measure as well as a
		// redraw.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// resolveSize keeps the natural size within the parent's limits. For example, a 100 px GIF
		// under AT_MOST 80 measures 80.
		setMeasuredDimension(resolveSize(movie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(movie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		int duration = movie.duration();
		if (duration <= 0) {
			// A single-frame GIF reports no duration.
			duration = 1000;
		}
		// The modulo loops the animation: with an 800 ms duration, 2100 ms after the first draw
		// shows the frame at 500 ms.
		movie.setTime((int) ((now - movieStart) % duration));
		// The offsets center the frame and are negative when the view is smaller than the GIF.
		movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
		// Schedules the next frame, so the view redraws continuously while a Movie is set.
		invalidate();
	}
}
