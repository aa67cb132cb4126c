/*
 * Uses two hooks of the support LruCache: sizeOf weighs each entry by its pixel bytes, and
 * entryRemoved passes evicted bitmaps on.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

/**
 * The memory store behind BitmapMemoryCache. Sizes are counted in bytes, so maxSize is a byte
 * budget. A bitmap pushed out of the cache is not lost at once: it moves to the owner's soft
 * reference set, which the garbage collector may clear under memory pressure.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

    final BitmapMemoryCache owner;

    BitmapLruCache(BitmapMemoryCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Row bytes times height: a 100x100 ARGB_8888 bitmap has 400-byte rows, so it weighs
        // 40000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        // Only evictions are kept; an explicit remove or a replacement by put passes evicted as
        // false and is not saved.
        if (evicted && oldValue != null) {
            BitmapMemoryCache.refs.add(new SoftReference<Bitmap>(oldValue));
        }
    }
}
