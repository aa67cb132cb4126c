/*
 * Exposes openImage to the page's JavaScript through the JavascriptInterface annotation. It opens
 * the image viewer screen at a chosen picture.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.webkit.JavascriptInterface;

public class NiuyuDetailJsBridge {
    final NiuyuDetailActivity activity;

    public NiuyuDetailJsBridge(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openImage(String imageUrls, int position) {
        Intent intent = new Intent();
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("position", position);
        intent.setClass(this.activity, ShowWebImageActivity.class);
        this.activity.startActivity(intent);
    }
}
