/*
 * Holds the image and its clickable container for one grid cell, cached as the cell view's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

class ImageGridViewHolder
{
    final ImageGridAdapter adapter;
    ImageView image;
    LinearLayout container;

    ImageGridViewHolder(ImageGridAdapter adapter)
    {
        this.adapter = adapter;
    }
}
