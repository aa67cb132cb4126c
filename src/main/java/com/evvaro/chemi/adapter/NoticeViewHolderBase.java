package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one notice row for reuse.
 */
class NoticeViewHolderBase
{
  ImageView avatar;
  TextView titleView;
  TextView timeView;
  final IndividualGridAdapter adapter;

  NoticeViewHolderBase(IndividualGridAdapter adapter)
  {
    this.adapter = adapter;
  }
}
