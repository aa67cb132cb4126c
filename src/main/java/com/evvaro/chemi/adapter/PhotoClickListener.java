package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.ShowWebImageActivity;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.http.TBUrlManager;

/**
 * Opens the full image viewer at the clicked photo.
 */
class PhotoClickListener
  implements View.OnClickListener
{
  final PhotoGridAdapter adapter;
  final int position;

  PhotoClickListener(PhotoGridAdapter paramPhotoGridAdapter, int paramInt)
  {
    this.adapter = paramPhotoGridAdapter;
    this.position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.activity, ShowWebImageActivity.class);
    // Comma-separated list of all full image URLs.
    String str1 = "";
    // Joins every photo's URL, including those beyond the nine shown; e.g. two photos give "a,b".
    for (int i = 0; i < this.adapter.photos.size(); i++)
    {
      String str2 = TBUrlManager.getHOST_RESCOURCE() + ((GroupPhoteVo)this.adapter.photos.get(i)).getFullPath();
      if (i == -1 + this.adapter.photos.size())
        str1 = str1 + str2;
      else
        str1 = str1 + str2 + ",";
    }
    localIntent.putExtra("image_urls", str1);
    // The position indexes into that full list, which matches because the grid shows the first
    // items in order.
    localIntent.putExtra("position", this.position);
    this.adapter.activity.startActivity(localIntent);
  }
}
