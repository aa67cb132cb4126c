package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a vehicle row's default mark, brand, series, certification label, plate text and plate
 * icon, along with its owning adapter.
 */
class VehicleViewHolder {
    final VehicleAdapter parent;
    ImageView defaultMark;
    TextView brandName;
    TextView seriesName;
    TextView certStatus;
    TextView plateNum;
    ImageView plateIcon;
    
    VehicleViewHolder(VehicleAdapter parent) {
        this.parent = parent;
    }
}
