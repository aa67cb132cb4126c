/*
 * Keeps bitmaps in memory keyed by URL behind ImageCache, through one process-wide instance. Its
 * get, put and remove calls go straight to an LruCache that is sized once from the device's
 * per-app memory class.
 */
package com.evvaro.chemi.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.HashSet;

public class BitmapMemoryCache implements ImageCache
{
    private LruCache<String, Bitmap> lruCache;
    public static HashSet<SoftReference<Bitmap>> refs = new HashSet<SoftReference<Bitmap>>();

    private BitmapMemoryCache(Context ctx)
    {
        // 使用应用可用内存的四分之一
        int maxSize = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 4;
        // With a memory class of 64, maxSize is 64 * 1024 * 1024 / 4 = 16777216.
        lruCache = new BitmapLruCache(this, maxSize);
    }

    private static BitmapMemoryCache instance;

    public static BitmapMemoryCache getInstance(Context ctx)
    {
        // Only the first call's context sizes the cache; later calls ignore ctx.
        if (instance == null)
            instance = new BitmapMemoryCache(ctx);
        return instance;
    }

    @Override
    public Bitmap getBitmap(String url)
    {
        return lruCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap)
    {
        lruCache.put(url, bitmap);
    }

    @Override
    public void removeBitmap(String url)
    {
        lruCache.remove(url);
    }
}
