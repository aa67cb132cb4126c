/*
 * Holds one activity row's image and content views for reuse.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityViewHolder {
    ImageView image;
    TextView content;
}
