package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a room row's avatar image and name views for reuse.
 */
class GroupRoomViewHolder3 {
    ImageView image;
    TextView naturalName;
}
