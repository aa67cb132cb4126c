/*
 * Drives a progress bar from image loader callbacks: the bar is shown when a load starts and
 * hidden when it completes or fails.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载监听器
 *
 */
class NiuRenImageLoadingListener extends SimpleImageLoadingListener {

    NiuRenImageLoadingListener(final NiuRenNiuYuWebImageActivity activity, final ProgressBar bar) {
        this.activity = activity;
        this.progressBar = bar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure hides the bar too, so a failed load never leaves the spinner running; no error
        // is shown to the user.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    private final NiuRenNiuYuWebImageActivity activity;
    private final ProgressBar progressBar;
}
