/*
 * Caches the icon and title views of one Niuyu row, so a recycled row can be rebound without
 * looking up its child views again.
 */
package com.evvaro.chemi.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    final NiuyuAdapter2 adapter;
    ImageView icon;
    TextView title;

    public ViewHolder(NiuyuAdapter2 adapter) {
        this.adapter = adapter;
    }
}
