/*
 * Ties a ProgressBar to a Universal Image Loader request: the bar is made visible when loading
 * starts and set to GONE when loading completes or fails.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressImageLoadingListener2 extends SimpleImageLoadingListener {

	final ProgressBar progressBar;

	final ShowWebImageActivity activity;

	ProgressImageLoadingListener2(ShowWebImageActivity showWebImageActivity, ProgressBar progressBar) {
		this.activity = showWebImageActivity;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		// GONE is applied on failure too, so the spinner does not stay over an image that never
		// loaded and frees its layout space.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

}
