/*
 * Holds the views of one Niuyu summary row, so NiuyuListAdapter can rebind recycled rows; getView
 * stores it as the row's tag and bindItem fills it.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NiuyuViewHolder4 {

	public TextView carSeriesName;

	public LinearLayout itemLayout;

	public LinearLayout bottomRow;

	public LinearLayout infoRow;

	public ImageView previewImage;

	public ImageView divider;

	public TextView time;

	public TextView title;

	public TextView viewCount;

	public TextView repostCount;

	public TextView remarkCount;

}
