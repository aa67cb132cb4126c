/*
 * Closes the image viewer by finishing its activity when the bound view is clicked.
 */
package com.evvaro.chemi;

import android.view.View;

class ImageViewPageCloseListener implements View.OnClickListener{
    final ImageViewPageActivity activity;
    ImageViewPageCloseListener(ImageViewPageActivity imageViewPageActivity) {
        this.activity = imageViewPageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
