/*
 * Caches one like row's views for reuse when the row is recycled.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ZanViewHolder {
    ImageView avatar;
    TextView name;
    TextView time;
    TextView content;
    ImageView icon;
}
