/*
 * Holds a DianPing row's image and fuel cost views for reuse.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DianPingViewHolder {
    ImageView image;
    TextView fuelCost;
}
