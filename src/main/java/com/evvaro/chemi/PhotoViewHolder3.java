/*
 * Per-cell holder stored as the view's tag, so a recycled grid cell reuses its ImageView lookup.
 */
package com.evvaro.chemi;

import android.widget.ImageView;

/**
 * 将findViewById的动作移到getView方法外部.
 *
 */
public class PhotoViewHolder3 {

    public PhotoViewHolder3(final PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView image;
    final PhotoGridAdapter adapter;
}
