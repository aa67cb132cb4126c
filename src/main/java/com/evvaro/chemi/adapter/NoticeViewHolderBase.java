package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one member row for reuse.
 */
class NoticeViewHolderBase
{
  ImageView avatar;
  TextView nameView;
  TextView removeButton;
  final IndividualGridAdapter adapter;

  NoticeViewHolderBase(IndividualGridAdapter adapter)
  {
    this.adapter = adapter;
  }
}
