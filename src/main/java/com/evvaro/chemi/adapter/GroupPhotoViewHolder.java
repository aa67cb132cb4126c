/*
 * Caches the child views of one photo tile so a recycled tile skips repeated findViewById lookups.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

class GroupPhotoViewHolder {
    ImageView image;
    ImageView badge;
    LinearLayout container;
    final GroupPhotoAdapter adapter;

    GroupPhotoViewHolder(GroupPhotoAdapter adapter) {
        this.adapter = adapter;
    }
}
