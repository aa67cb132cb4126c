package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a Niuyu row's image, creator name and title views.
 */
class NiuyuViewHolder {
    ImageView image;
    TextView creatorName;
    TextView title;
}
