/*
 * A worker thread that decodes one thumbnail for ImageLoaderActivity.loadImage, caches it under
 * the chosen key and hands it to the UI thread. run fills bitmap, then posts a CallbackRunnable on
 * the owner's handler; that runnable reads bitmap, imageView and netPath back through this thread
 * object. Every field except bitmap is final, and bitmap is written only before the post.
 */
package com.evvaro.chemi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.evvaro.chemi.TestPicActivity;

/**
 * 用来加载缩略图并缓存的线程
 */
class ThumbnailLoadThread extends Thread
{
    final ImageLoaderActivity owner;
    final boolean isLocal;
    final String filePath;
    final String netPath;
    final String cacheKey;
    final ImageLoadCallback callback;
    final ImageView imageView;
    Bitmap bitmap;

    ThumbnailLoadThread(ImageLoaderActivity activity, boolean local, String filePath, String netPath,
            String cacheKey, ImageLoadCallback callback, ImageView imageView)
    {
        this.owner = activity;
        this.isLocal = local;
        this.filePath = filePath;
        this.netPath = netPath;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void run()
    {
        try
        {
            if (isLocal)// 优先直接解码filePath
            {
                // First tries a full-size decode of filePath. A null result or running out of
                // memory falls back to a sampled decode of netPath.
                try
                {
                    bitmap = BitmapFactory.decodeFile(filePath);
                }
                catch (OutOfMemoryError e)
                {
                    bitmap = null;
                }
                if (bitmap == null)
                    bitmap = owner.decodeSampledBitmap(netPath);
            }
            else
                // 按比例缩放加载
                bitmap = owner.decodeSampledBitmap(netPath);
        }
        catch (Exception e)
        {
            // 加载失败则使用占位图
        }
        // When both decodes yield null or fail, TestPicActivity.placeholderBitmap is used, and it
        // is then cached under the key like a real thumbnail.
        if (bitmap == null)
            bitmap = TestPicActivity.placeholderBitmap;

        Log.e(owner.tag, "-------thumb------" + bitmap);

        // 缓存结果，并在UI线程执行回调
        owner.putCache(cacheKey, bitmap);
        // Without a callback nothing updates the view; the result only lands in the cache.
        if (callback != null)
            owner.handler.post(new CallbackRunnable(this));
    }
}
