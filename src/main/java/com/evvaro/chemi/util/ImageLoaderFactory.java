/*
 * Two lazy singletons in a row: getInstance creates the factory under the class lock, and
 * getImageLoader creates the loader under the instance lock. create, from and build are aliases
 * that route into these two methods.
 */
package com.evvaro.chemi.util;

import android.content.Context;

import com.android.volley.toolbox.Volley;

/**
 * Builds the one VolleyImageLoader the app shares: a Volley request queue plus the process-wide
 * BitmapMemoryCache. The cache managers reach it in three spellings, getInstance(ctx).getImageLoader(),
 * create(ctx).build() and from(ctx).build(); all of them hand back the same loader.
 */
public class ImageLoaderFactory {

    private static ImageLoaderFactory instance;

    private final Context context;
    private VolleyImageLoader imageLoader;

    private ImageLoaderFactory(Context context) {
        this.context = context;
    }

    /**
     * The Context of the first caller is kept; the cache managers pass the application context.
     */
    public static synchronized ImageLoaderFactory getInstance(Context context) {
        // The check and the creation both happen under the class lock, so racing first callers
        // still get one factory.
        if (instance == null) {
            instance = new ImageLoaderFactory(context);
        }
        return instance;
    }

    public static ImageLoaderFactory create(Context context) {
        return getInstance(context);
    }

    public static ImageLoaderFactory from(Context context) {
        return getInstance(context);
    }

    /**
     * The request queue is made on the first call, so no Volley threads start before a loader is
     * needed.
     */
    public synchronized VolleyImageLoader getImageLoader() {
        if (imageLoader == null) {
            // The synchronized method keeps two threads from creating two request queues and two
            // loaders.
            imageLoader = new VolleyImageLoader(Volley.newRequestQueue(context),
                    BitmapMemoryCache.getInstance(context));
        }
        return imageLoader;
    }

    public VolleyImageLoader build() {
        return getImageLoader();
    }
}
