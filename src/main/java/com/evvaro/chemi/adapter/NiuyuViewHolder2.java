/*
 * Holds the views of one Niuyu row, found once when NiuyuAdapter2 inflates the row and stored as
 * its tag. The detail and remark layouts receive the tap listeners.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiuyuViewHolder2
{

    public TextView viewCountView;

    public TextView remarkCountView;

    public TextView fullTitleView;

    public TextView repostCountView;

    public TextView timeView;

    public TextView titleView;

    public ImageView previewView;

    public LinearLayout detailLayout;

    public LinearLayout remarkLayout;

    public LinearLayout repostLayout;
}
