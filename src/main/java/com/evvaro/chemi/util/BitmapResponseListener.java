/*
 * Turns a Volley bitmap response into the loader's onBitmapLoaded call, passing along the cache
 * key and request URL fixed at construction; onResponse and deliverBitmap take the same path.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;

import com.android.volley.Response;

class BitmapResponseListener implements Response.Listener<Bitmap> {
    final VolleyImageLoader owner;
    final String cacheKey;
    final String requestUrl;

    BitmapResponseListener(VolleyImageLoader owner, String cacheKey, String requestUrl) {
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.requestUrl = requestUrl;
    }

    public void deliverBitmap(Bitmap response) {
        this.owner.onBitmapLoaded(this.cacheKey, response, this.requestUrl);
    }

    @Override
    public void onResponse(Bitmap response) {
        deliverBitmap(response);
    }
}
