/*
 * Holds one group-room row's child views, filled once on inflation and reused while that row is
 * recycled.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GroupRoomViewHolder5 {
    ImageView avatar;
    ImageView cover;
    TextView name;
    TextView count;
    LinearLayout container;
}
