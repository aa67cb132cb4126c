/*
 * Carries one image request's cache key, URL, listener and bitmap; the bitmap stays mutable so
 * BatchDeliveryRunnable can fill it in before calling the listener.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;

public class ImageContainer {
    Bitmap bitmap;
    final ImageListener listener;
    final VolleyImageLoader owner;
    private final String requestUrl;
    private final String cacheKey;

    public ImageContainer(VolleyImageLoader owner, Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.requestUrl = requestUrl;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
