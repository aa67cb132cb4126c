/*
 * Callback through which PhotoPageController reports each confirmed single tap.
 */
package com.evvaro.chemi.photo;

import android.view.View;

/**
 * Hears single taps on a PhotoPageView; x and y are the tap point in the view's own pixels.
 */
public interface TapListener {
    void onTap(View view, float x, float y);
}
