/*
 * Contract for a string-keyed bitmap store that supports lookup, insertion and removal.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;

public interface ImageCache {
    Bitmap getBitmap(String str);

    void putBitmap(String str, Bitmap bitmap);

    void removeBitmap(String str);
}
