/*
 * Caches the views of either a category row or a group row. Each row kind fills only its own set
 * of fields and leaves the other set null.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RoomRowHolder {

    /**
     * Shown or hidden on group rows by getView to mark where a section starts.
     */
    TextView headerText;

    // Group Sorts ViewHolder
    ImageView sortIconImage;
    TextView sortNameText;
    TextView sortCountText;

    // Group ViewHolder
    ImageView avatarImage;
    TextView nameText;
    TextView memberCountText;
    TextView descriptionText;
    TextView distanceText;
    ImageView dividerView;

    RoomRowHolder() {
    }
}
