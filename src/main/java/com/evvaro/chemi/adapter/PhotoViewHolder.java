/*
 * Caches a photo cell's image view and its clickable container so that PhotoGridAdapter can reuse
 * them on recycled cells.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

class PhotoViewHolder
{
  ImageView imageView;
  LinearLayout container;
  final PhotoGridAdapter adapter;

  PhotoViewHolder(PhotoGridAdapter adapter)
  {
    this.adapter = adapter;
  }
}
