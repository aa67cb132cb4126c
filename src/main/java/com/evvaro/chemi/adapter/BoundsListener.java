package com.evvaro.chemi.adapter;

/**
 * Callback carrying a preview size alongside the matching original size.
 */
public interface BoundsListener {
    void onBoundsChanged(int previewWidth, int previewHeight, int originalWidth, int originalHeight);
}
