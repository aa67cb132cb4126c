/*
 * Volley error listener that also receives loaded images, with an isImmediate flag.
 */
package com.evvaro.chemi.util;

import com.android.volley.Response;

public interface ImageListener extends Response.ErrorListener {
    void onImageResponse(ImageContainer imageContainer, boolean isImmediate);
}
