/*
 * Caches the views of one inflated album row so that getView can reuse them from the row's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
    ImageView image;
    ImageView checkIcon;
    TextView nameText;
    TextView countText;
    final AlbumAdapter owner;

    AlbumViewHolder(AlbumAdapter adapter) {
        owner = adapter;
    }
}
