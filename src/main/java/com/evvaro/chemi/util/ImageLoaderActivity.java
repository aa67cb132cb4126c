/*
 * An Activity base that loads thumbnails into ImageViews off the UI thread and keeps the results
 * in a per-activity map of soft references. loadImage picks filePath over netPath as the key and
 * serves a live cached bitmap at once. Otherwise it clears the view and starts a
 * ThumbnailLoadThread, which decodes through decodeSampledBitmap, stores the result with putCache
 * and posts the callback on handler.
 */
package com.evvaro.chemi.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图片加载
 */
public class ImageLoaderActivity extends Activity
{
    private HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

    public Handler handler = new Handler();
    public final String tag = getClass().getSimpleName();

    /**
     * 利用inSampleSize来对图片进行按比例缩放
     * 
     * @param pathName 图片文件路径
     */
    public Bitmap decodeSampledBitmap(final String pathName) throws IOException
    {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(pathName)));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixel memory. It
        // consumes the stream, so a fresh stream is opened for the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, opts);
        bis.close();

        int sampleSize = 0;
        int smallerSize = 256;
        // Finds the smallest shift that brings both sides to 256 or less: for 1000 x 600, i = 2
        // gives 250 x 150, so inSampleSize becomes 4.
        for (int i = 0;; i++)
        {
            if (opts.outWidth >> i <= smallerSize && opts.outHeight >> i <= smallerSize)
            {
                sampleSize = i;
                break;
            }
        }

        bis = new BufferedInputStream(new FileInputStream(new File(pathName)));
        opts.inSampleSize = (int) Math.pow(2, sampleSize);
        opts.inJustDecodeBounds = false;

        try
        {
            return BitmapFactory.decodeStream(bis, null, opts);
        }
        finally
        {
            bis.close();
        }
    }

    /**
     * 使用LazyLoading的思想加载小图片
     * 
     * @param imageView 要加载的imageView
     * @param filePath 优先直接解码的图片路径
     * @param netPath 按比例缩放解码的图片路径
     * @param callback 回调
     */
    public void loadImage(ImageView imageView, String filePath, String netPath, ImageLoadCallback callback)
    {
        String cacheKey = null;
        boolean isLocal = false;
        if (!TextUtils.isEmpty(filePath))
        {
            isLocal = true;
            cacheKey = filePath;
        }
        else if (!TextUtils.isEmpty(netPath))
        {
            cacheKey = netPath;
        }
        else
        {
            Log.e(tag, "no paths pass in");
            return;
        }

        // A cleared soft reference stays in the map and falls through to a new load, whose
        // putCache replaces the entry.
        if (bitmapCache.containsKey(cacheKey))
        {
            SoftReference<Bitmap> softRef = bitmapCache.get(cacheKey);
            Bitmap bmp = softRef.get();
            if (bmp != null)
            {
                if (callback != null)
                    callback.onLoaded(imageView, bmp, netPath);
                imageView.setImageBitmap(bmp);
                Log.d(tag, "hit cache");
                return;
            }
        }

        // The thread never sets the view itself, so after this line only the callback can show the
        // loaded bitmap.
        imageView.setImageBitmap(null);

        new ThumbnailLoadThread(this, isLocal, filePath, netPath, cacheKey, callback, imageView).start();
    }

    /**
     * 根据key和bmp参数来判断是否存入bitmap缓存
     */
    public void putCache(String key, Bitmap bmp)
    {
        // Empty keys and null bitmaps are ignored; an existing entry for the key is replaced.
        if (!TextUtils.isEmpty(key) && bmp != null)
            bitmapCache.put(key, new SoftReference<Bitmap>(bmp));
    }
}
