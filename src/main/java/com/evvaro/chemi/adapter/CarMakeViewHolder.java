/*
 * Caches one make row's logo, name and letter views, plus the owning adapter, so recycled rows
 * skip findViewById.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 车型适配器视图持有者
 * 
 *@类名CarMakeViewHolder.java
 */
class CarMakeViewHolder { 

	ImageView logoView;
    TextView makeNameText;
    TextView letterText;
    final CarMakeAdapter adapter;


    CarMakeViewHolder (CarMakeAdapter adapter) {
        this.adapter = adapter;
    }
}
