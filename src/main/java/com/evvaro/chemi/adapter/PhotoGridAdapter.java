package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

/**
 * Shows an album's photos as square thumbnails in a grid.
 */
public class PhotoGridAdapter extends BaseAdapter
{
  Activity activity;
  List<GroupPhoteVo> photos;

  public PhotoGridAdapter(Activity paramActivity, List<GroupPhoteVo> paramList)
  {
    this.activity = paramActivity;
    this.photos = paramList;
  }

  /**
   * Returns null when there is no list; an out-of-range index still throws.
   */
  public GroupPhoteVo getPhoto(int paramInt)
  {
    GroupPhoteVo localGroupPhoteVo = null;
    if (this.photos != null)
      localGroupPhoteVo = (GroupPhoteVo)this.photos.get(paramInt);
    return localGroupPhoteVo;
  }

  // Shows at most nine photos.
  @Override
  public int getCount()
  {
    int i = 9;
    // Empty or null gives 0; up to 9 gives the size; more than 9 is capped at 9.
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
  public Object getItem(int paramInt)
  {
    return getPhoto(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PhotoViewHolder localPhotoViewHolder;
    if (paramView == null)
    {
      localPhotoViewHolder = new PhotoViewHolder(this);
      paramView = View.inflate(this.activity, 2130903335, null);
      localPhotoViewHolder.imageView = ((ImageView)paramView.findViewById(2131494099));
      localPhotoViewHolder.container = ((LinearLayout)paramView.findViewById(2131494098));
      paramView.setTag(localPhotoViewHolder);
    }
    else
    {
      localPhotoViewHolder = (PhotoViewHolder)paramView.getTag();
    }
    int i = this.activity.getWindowManager().getDefaultDisplay().getWidth();
    ViewGroup.LayoutParams localLayoutParams = localPhotoViewHolder.imageView.getLayoutParams();
    // Three columns share the screen width less 120 px; for a 720 px screen each side is
    // (720-120)/3 = 200 px.
    int j = (i - 120) / 3;
    localLayoutParams.height = j;
    int k = (i - 120) / 3;
    localLayoutParams.width = k;
    localPhotoViewHolder.imageView.setLayoutParams(localLayoutParams);
    localPhotoViewHolder.container.setOnClickListener(new PhotoClickListener(this, paramInt));
    if ((this.photos != null) || (this.photos.size() != 0))
    {
      GroupPhoteVo localGroupPhoteVo = (GroupPhoteVo)this.photos.get(paramInt);
      // Placeholder first so recycled cells don't show an old photo.
      localPhotoViewHolder.imageView.setImageResource(2130838230);
      if (TextUtils.isEmpty(localGroupPhoteVo.getPreviewFullPath()))
      {
        // Photos without a preview path are hidden, but their cell still takes a click.
        localPhotoViewHolder.imageView.setVisibility(8);
      }
      else
      {
        localPhotoViewHolder.imageView.setVisibility(0);
        String str = TBUrlManager.getHOST_RESCOURCE() + localGroupPhoteVo.getPreviewFullPath();
        localPhotoViewHolder.imageView.setTag(str);
        ImageDisplayHelper.getInstance(this.activity).displayImage(str, localPhotoViewHolder.imageView, 2130838230);
      }
    }
    return paramView;
  }
}
