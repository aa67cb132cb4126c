/*
 * Caches the views of one album row: the creator's avatar, name and time, the upload summary, the
 * nested photo grid, and the with-photo and no-photo layouts that GroupRoomAdapter switches
 * between. It is stored as the row's tag and reused when the row is recycled.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.view.CircleImageView;
import com.evvaro.chemi.view.MGridView;

public class RoomViewHolder
{
  CircleImageView avatar;
  TextView nameView;
  TextView timeView;
  TextView descView;
  MGridView photoGrid;
  RelativeLayout itemLayout;
  LinearLayout noPhotoLayout;
  LinearLayout photoLayout;
  ImageView noPhotoImage;
  TextView noPhotoText;
  final GroupRoomAdapter adapter;

  public RoomViewHolder(GroupRoomAdapter adapter)
  {
    this.adapter = adapter;
  }
}
