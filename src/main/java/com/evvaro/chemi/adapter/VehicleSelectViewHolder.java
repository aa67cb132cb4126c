package com.evvaro.chemi.adapter;

import android.widget.TextView;

/**
 * Caches the four text views of a vehicle selection row and the adapter that owns it.
 */
class VehicleSelectViewHolder {
    final VehicleSelectAdapter parent;
    TextView brandName, seriesName, plateNum, certStatus;

    VehicleSelectViewHolder(VehicleSelectAdapter parent) {
        this.parent = parent;
    }
}
