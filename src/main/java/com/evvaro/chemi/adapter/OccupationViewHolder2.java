package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one occupation cell for reuse through the cell's tag.
 */
class OccupationViewHolder2 {
    ImageView icon;
    TextView nameText;
    TextView countText;
    ImageView divider;
    final OccupationAdapter2 owner;

    OccupationViewHolder2(OccupationAdapter2 adapter) {
        owner = adapter;
    }
}
