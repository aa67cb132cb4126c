package com.evvaro.chemi.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图像加载回调
 */
public interface ImageLoadCallback
{
    /**
     * 回调函数放在UI线程中执行，因此可以放心大胆的操作UI。
     */
    public void onLoaded(ImageView view, Bitmap bitmap, Object... values);
}
