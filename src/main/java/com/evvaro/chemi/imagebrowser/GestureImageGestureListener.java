/*
 * Turns the one-finger gestures a GestureDetector recognises on a GestureImageView into calls on
 * that view.
 */
package com.evvaro.chemi.imagebrowser;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drag, tap and double-tap handling of a GestureImageView: a drag pans the zoomed picture, a
 * single tap is a click, a double tap zooms in or back out.
 */
class GestureImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    final GestureImageView view;

    GestureImageGestureListener(GestureImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // onScroll gives the movement since the last event as previous minus current position, so
        // both values are negated for the picture to follow the finger.
        view.dragBy(-distanceX, -distanceY);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // onSingleTapConfirmed fires only once no second tap follows, so a double tap never also
        // counts as a click.
        view.performClick();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.toggleZoom(e.getX(), e.getY());
        return true;
    }
}
