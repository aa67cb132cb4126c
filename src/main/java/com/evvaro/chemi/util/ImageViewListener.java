/*
 * Shows the outcome of an image load in an ImageView: the bitmap when one is present, and
 * otherwise the placeholder or error resource.
 */
package com.evvaro.chemi.util;

import android.widget.ImageView;

import com.android.volley.VolleyError;

final class ImageViewListener implements ImageListener {
    final int errorResId;
    final ImageView imageView;
    final int placeholderResId;

    ImageViewListener(int errorResId, ImageView imageView, int placeholderResId) {
        this.errorResId = errorResId;
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A resource id of 0 means there is no error image, so the view is left as it was.
        if (this.errorResId != 0) {
            this.imageView.setImageResource(this.errorResId);
        }
    }

    @Override
    public void onImageResponse(ImageContainer response, boolean isImmediate) {
        // With a null view, responses do nothing; a container without a bitmap shows the
        // placeholder when one is set.
        if (this.imageView != null) {
            if (response.getBitmap() != null) {
                this.imageView.setImageBitmap(response.getBitmap());
            } else if (this.placeholderResId != 0) {
                this.imageView.setImageResource(this.placeholderResId);
            }
        }
    }
}
