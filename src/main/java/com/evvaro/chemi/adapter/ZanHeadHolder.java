/*
 * Caches the avatar image view for ZanHeadAdapter's recycled rows.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;

public class ZanHeadHolder {
    public ImageView avatar;
}
