package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a nearby activity row's title, time, address, distance and image views, plus the adapter
 * that created it.
 */
class NearbyActivityViewHolder {
    final NearbyActivityAdapter parent;
    TextView title;
    TextView time;
    TextView address;
    TextView distance;
    ImageView image;
    
    NearbyActivityViewHolder(NearbyActivityAdapter parent) {
        this.parent = parent;
    }
}
