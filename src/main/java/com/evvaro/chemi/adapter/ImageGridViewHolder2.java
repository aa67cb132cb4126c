package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one grid cell so that a reused cell skips the findViewById lookups.
 */
class ImageGridViewHolder2 {
    ImageView image;
    ImageView checkIcon;
    TextView background;
    final ImageGridAdapter2 owner;

    ImageGridViewHolder2(ImageGridAdapter2 adapter) {
        owner = adapter;
    }
}
