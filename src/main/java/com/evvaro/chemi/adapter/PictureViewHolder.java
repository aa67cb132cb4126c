/*
 * Caches one picture tile's image and clickable container so recycled tiles skip repeated view
 * lookups.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

class PictureViewHolder {
    ImageView image;
    LinearLayout container;
    final PictureGridAdapter adapter;

    PictureViewHolder(PictureGridAdapter adapter) {
        this.adapter = adapter;
    }
}
