/*
 * Close button on the web image viewer; a click finishes the activity directly.
 */
package com.evvaro.chemi;

import android.view.View;

/**
 * 关闭点击处理
 *
 */
class NiuRenCloseListener implements View.OnClickListener {

    NiuRenCloseListener(final NiuRenNiuYuWebImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }

    private final NiuRenNiuYuWebImageActivity activity;
}
