/*
 * Adapter for the photo grid nested in each album row: it shows up to nine preview images. Each
 * image is sized to a third of the screen width less a margin and loaded through
 * ImageDisplayHelper. Clicking a cell hands that cell's position to PhotoClickListener, which
 * reads this adapter's activity and photos fields to build the URL list.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter
{
  Activity activity;
  List<GroupPhoteVo> photos;

  public PhotoGridAdapter(Activity activity, List<GroupPhoteVo> photos)
  {
    this.activity = activity;
    this.photos = photos;
  }

  public GroupPhoteVo getPhoto(int position)
  {
    // A null list gives null; a position outside the list still throws from List.get.
    GroupPhoteVo photo = null;
    if (this.photos != null)
      photo = this.photos.get(position);
    return photo;
  }

  // Shows at most nine photos.
  @Override
  public int getCount()
  {
    // A null or empty list gives 0, and 1 to 9 photos give their own count. More than 9 keeps the
    // starting value of 9, so 12 photos show 9 cells.
    int i = 9;
    if ((this.photos != null) && (this.photos.size() > 0))
    {
      if ((this.photos.size() > 0) && (this.photos.size() <= 3))
        i = this.photos.size();
      else if ((this.photos.size() > 3) && (this.photos.size() <= 9))
        i = this.photos.size();
    }
    else
    {
      i = 0;
    }
    return i;
  }

  @Override
  public Object getItem(int position)
  {
    return getPhoto(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    PhotoViewHolder holder;
    if (convertView == null)
    {
      holder = new PhotoViewHolder(this);
      convertView = View.inflate(this.activity, R.layout.item_photo_grid, null);
      holder.imageView = ((ImageView)convertView.findViewById(R.id.girdView_photo));
      holder.container = ((LinearLayout)convertView.findViewById(R.id.gridViewPhoto));
      convertView.setTag(holder);
    }
    else
    {
      holder = (PhotoViewHolder)convertView.getTag();
    }
    // Width and height use the same formula, so each cell is square; a 1080-pixel-wide screen
    // gives (1080 - 120) / 3 = 320 pixels per side.
    int screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
    ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
    int cellHeight = (screenWidth - 120) / 3;
    layoutParams.height = cellHeight;
    int cellWidth = (screenWidth - 120) / 3;
    layoutParams.width = cellWidth;
    holder.imageView.setLayoutParams(layoutParams);
    // The listener is rebuilt on every bind so a recycled cell opens the viewer at its current
    // position.
    holder.container.setOnClickListener(new PhotoClickListener(this, position));
    if ((this.photos != null) || (this.photos.size() != 0))
    {
      GroupPhoteVo photo = this.photos.get(position);
      // The grey logo is set before loading so a recycled cell does not keep an old photo; a photo
      // with no preview path hides the image view entirely.
      holder.imageView.setImageResource(R.drawable.logo_grey);
      if (TextUtils.isEmpty(photo.getPreviewFullPath()))
      {
        holder.imageView.setVisibility(View.GONE);
      }
      else
      {
        holder.imageView.setVisibility(View.VISIBLE);
        // The preview URL is the resource host plus the preview path; it is stored as the tag and
        // loaded with the grey logo as fallback.
        String str = TBUrlManager.getHOST_RESCOURCE() + photo.getPreviewFullPath();
        holder.imageView.setTag(str);
        ImageDisplayHelper.getInstance(this.activity).displayImage(str, holder.imageView, R.drawable.logo_grey);
      }
    }
    return convertView;
  }
}
