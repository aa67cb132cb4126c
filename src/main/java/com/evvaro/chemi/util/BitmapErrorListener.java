/*
 * Turns a Volley error callback into a call to the loader's onLoadError, tagged with the cache key
 * captured when the listener was made.
 */
package com.evvaro.chemi.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BitmapErrorListener implements Response.ErrorListener {
    final VolleyImageLoader owner;
    final String cacheKey;

    BitmapErrorListener(VolleyImageLoader owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.onLoadError(this.cacheKey, error);
    }
}
