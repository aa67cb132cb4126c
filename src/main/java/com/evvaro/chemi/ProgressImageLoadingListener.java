/*
 * Ties a progress bar to one image load: the bar appears when loading starts and hides when it
 * completes or fails. Cancelled loads are not handled here, so the bar keeps its current state in
 * that case.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressImageLoadingListener extends SimpleImageLoadingListener {

    ProgressImageLoadingListener(
            PictoriaDetailsImageActivity activity,
            ProgressBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        bar.setVisibility(View.GONE);
    }

    public void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        bar.setVisibility(View.GONE);
    }

    public void onLoadingStarted(String imageUri, View view) {
        bar.setVisibility(View.VISIBLE);
    }

    final PictoriaDetailsImageActivity activity;
    final ProgressBar bar;
}
