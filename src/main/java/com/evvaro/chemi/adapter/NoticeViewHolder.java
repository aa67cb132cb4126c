/*
 * Caches the five text views of a notice row; GroupNoticeAdapter stores it as the row's tag and
 * reuses it when a row is recycled.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

public class NoticeViewHolder
{
  TextView titleView;
  TextView nameView;
  TextView timeView;
  TextView contentView;
  TextView deleteButton;
  final GroupNoticeAdapter adapter;

  public NoticeViewHolder(GroupNoticeAdapter adapter)
  {
    this.adapter = adapter;
  }
}
