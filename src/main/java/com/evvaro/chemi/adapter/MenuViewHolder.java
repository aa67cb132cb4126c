/*
 * Caches one menu cell's icon, label and divider views so that MenuAdapter can reuse them on
 * recycled cells.
 */
package com.evvaro.chemi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder
{
  ImageView icon;
  TextView label;
  View divider;
  final MenuAdapter adapter;

  MenuViewHolder(MenuAdapter adapter)
  {
    this.adapter = adapter;
  }
}
