/*
 * Caches the avatar image view for ZanAvatarAdapter's recycled rows.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;

public class ZanAvatarHolder {
    public ImageView avatar;
}
