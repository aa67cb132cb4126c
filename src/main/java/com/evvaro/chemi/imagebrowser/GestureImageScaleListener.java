/*
 * Forwards each step of a pinch to GestureImageView.zoomBy with the detector's scale factor since
 * the previous step and the point between the fingers.
 */
package com.evvaro.chemi.imagebrowser;

import android.view.ScaleGestureDetector;

/**
 * Two-finger zoom of a GestureImageView, around the point between the fingers.
 */
class GestureImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final GestureImageView view;

    GestureImageScaleListener(GestureImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
