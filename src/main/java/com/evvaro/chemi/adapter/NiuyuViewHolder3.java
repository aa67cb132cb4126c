/*
 * Holds the views of one NiuyuListAdapter2 row: the avatar and preview images, the title, count,
 * tag and time texts, and the layouts around them.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiuyuViewHolder3 {

    public LinearLayout rowLayout;

    public LinearLayout previewLayout;

    public ImageView avatarImage;
    public ImageView previewImage;

    public TextView titleText;

    public TextView viewCountText;

    public TextView remarkCountText;

    public TextView repostCountText;

    public LinearLayout sortNameLayout;
    public TextView sortNameText;

    public LinearLayout seriesRowLayout;
    public TextView carSeriesText;

    public TextView timeText;
}
