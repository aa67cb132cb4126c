/*
 * Click handler for one cell of an album's photo grid: it opens ShowWebImageActivity with every
 * photo's full URL, joined by commas, and the clicked cell's position as the starting index.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.ShowWebImageActivity;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.http.TBUrlManager;

class PhotoClickListener
  implements View.OnClickListener
{
  final PhotoGridAdapter adapter;
  final int position;

  PhotoClickListener(PhotoGridAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.activity, ShowWebImageActivity.class);
    // Comma-separated list of all full image URLs.
    String urls = "";
    for (int i = 0; i < this.adapter.photos.size(); i++)
    {
      String url = TBUrlManager.getHOST_RESCOURCE() + this.adapter.photos.get(i).getFullPath();
      // The last URL gets no trailing comma; for example, paths a and b give "HOSTa,HOSTb", where
      // HOST is the resource host.
      if (i == -1 + this.adapter.photos.size())
        urls = urls + url;
      else
        urls = urls + url + ",";
    }
    intent.putExtra("image_urls", urls);
    intent.putExtra("position", this.position);
    this.adapter.activity.startActivity(intent);
  }
}
