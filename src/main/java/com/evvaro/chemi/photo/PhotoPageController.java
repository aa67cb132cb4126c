/*
 * Adds tap reporting to a PhotoPageView by installing itself as the view's touch listener and
 * feeding every event to a private GestureDetector, which calls onSingleTapConfirmed back on this
 * object. The constructor replaces any touch listener the view already had, and taps are dropped
 * until a TapListener is set.
 */
package com.evvaro.chemi.photo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Attaches to a PhotoPageView and reports single taps on it to a TapListener. It only watches the
 * touches: the view still gets every touch for its own zoom and drag.
 */
public class PhotoPageController extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    final PhotoPageView view;
    private final GestureDetector detector;
    private TapListener tapListener;

    public PhotoPageController(PhotoPageView view) {
        this.view = view;
        this.detector = new GestureDetector(view.getContext(), this);
        view.setOnTouchListener(this);
    }

    public void setTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // false lets the view's own onTouchEvent run after this listener.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (tapListener != null) {
            tapListener.onTap(view, e.getX(), e.getY());
        }
        return true;
    }
}
