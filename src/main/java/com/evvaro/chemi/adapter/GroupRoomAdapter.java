/*
 * List adapter for a group's photo albums: each row shows the creator's avatar, name and last
 * update time, a nested photo grid or a no-photo placeholder, and an upload summary. Each bind
 * makes a new PhotoGridAdapter for the row's attachments and fresh click listeners:
 * RoomClickListener opens the album and CreatorClickListener opens the creator's profile. Both
 * listeners read the activity field; RoomClickListener also reads rooms and creatorJid.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.GridViewUtil;
import com.evvaro.chemi.view.CircleImageView;
import com.evvaro.chemi.view.MGridView;

import java.util.List;

public class GroupRoomAdapter extends BaseAdapter
{
  /**
   * Reassigned on each getView call to the holder of the row being bound.
   */
  private RoomViewHolder holder;
  /**
   * The listeners use this to start activities, including startActivityForResult, so it has to be
   * an Activity and not just a Context.
   */
  Activity activity;
  List<GroupRoomVO> rooms;
  /**
   * Passed unchanged to the album screen as the tCreatorJid extra.
   */
  String creatorJid;

  public GroupRoomAdapter(Activity activity, List<GroupRoomVO> rooms, String creatorJid)
  {
    this.activity = activity;
    this.rooms = rooms;
    this.creatorJid = creatorJid;
  }

  @Override
  public int getCount()
  {
    return this.rooms.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.rooms.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    GroupRoomVO room = this.rooms.get(position);
    // The first use inflates the row and stores a holder of its ten views as the tag; recycled
    // rows reuse that holder.
    if (convertView == null)
    {
      this.holder = new RoomViewHolder(this);
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_group_room, null);
      this.holder.avatar = ((CircleImageView)convertView.findViewById(R.id.group_phone_arver));
      this.holder.nameView = ((TextView)convertView.findViewById(R.id.group_photo_user));
      this.holder.timeView = ((TextView)convertView.findViewById(R.id.group_photo_time));
      this.holder.photoGrid = ((MGridView)convertView.findViewById(R.id.group_photo));
      this.holder.descView = ((TextView)convertView.findViewById(R.id.photo_name));
      this.holder.itemLayout = ((RelativeLayout)convertView.findViewById(R.id.layout_allPhote));
      this.holder.noPhotoLayout = ((LinearLayout)convertView.findViewById(R.id.no_phote));
      this.holder.noPhotoImage = ((ImageView)convertView.findViewById(R.id.girdView_photo));
      this.holder.noPhotoText = ((TextView)convertView.findViewById(R.id.no_photo_name));
      this.holder.photoLayout = ((LinearLayout)convertView.findViewById(R.id.yes_phote));
      convertView.setTag(this.holder);
    }
    else
    {
      this.holder = ((RoomViewHolder)convertView.getTag());
    }
    if (room != null)
    {
      // The listener gets both the position and the room; at click time it reads the list again at
      // that position.
      this.holder.itemLayout.setOnClickListener(new RoomClickListener(this, position, room));
      List<GroupPhoteVo> photos = room.getAttachmentList();
      Activity context = this.activity;
      // A new grid adapter on every bind makes a recycled row show this room's photos, not the
      // previous room's.
      PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(context, photos);
      this.holder.photoGrid.setAdapter(photoGridAdapter);
      MGridView photoGrid = this.holder.photoGrid;
      // getInstance is called before the static imageLoader field is read. The listener pauses
      // image loading while the grid scrolls or is flung.
      ImageDisplayHelper.getInstance(this.activity);
      ImageLoader imageLoader = ImageDisplayHelper.imageLoader;
      PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(imageLoader, true, true);
      photoGrid.setOnScrollListener(pauseOnScrollListener);
      if ((photos != null) && (photos.size() > 0))
      {
        this.holder.itemLayout.setVisibility(View.VISIBLE);
        this.holder.noPhotoLayout.setVisibility(View.GONE);
        this.holder.photoLayout.setVisibility(View.VISIBLE);
        // Exactly four photos pass 2 to setGridWidth; any other non-empty count passes 3.
        if (photos.size() == 4)
          GridViewUtil.setGridWidth(this.holder.photoGrid, 2);
        else
          GridViewUtil.setGridWidth(this.holder.photoGrid, 3);
      }
      else
      {
        // With no photos, the placeholder layout replaces the grid; a non-empty name X gives the
        // text "《X》  该相册暂无图片".
        this.holder.noPhotoLayout.setVisibility(View.VISIBLE);
        this.holder.photoLayout.setVisibility(View.GONE);
        this.holder.noPhotoImage.setImageResource(R.drawable.logo_grey);
        if (!TextUtils.isEmpty(room.getName()))
          this.holder.noPhotoText.setText("《" + room.getName() + "》" + "  该相册暂无图片");
      }
      if ((!TextUtils.isEmpty(room.getName())) && (!TextUtils.isEmpty("" + room.getImageCount())))
      {
        // For example, an image count of 5 and a name X give "上传5张照片到《X》".
        this.holder.descView.setText("上传" + room.getImageCount() + "张照片到《" + room.getName() + "》");
      }
      if (!TextUtils.isEmpty(room.getCreatorDisplayName()))
        this.holder.nameView.setText(room.getCreatorDisplayName());
      else
        this.holder.nameView.setText("");
      // The time is unboxed here, so it must not be null; negative values show as blank and others
      // use the full date format.
      if (room.getLastUpdationTime().longValue() < 0L)
        this.holder.timeView.setText("");
      else
        this.holder.timeView.setText(DateFormatter.formatFull(room.getLastUpdationTime().longValue()));
      // The avatar is reset to the default picture before any loading, so a recycled row does not
      // show the previous creator.
      this.holder.avatar.setImageResource(R.drawable.default_personal_pic_icon);
      if (!TextUtils.isEmpty(room.getCreatorAvatar()))
      {
        // The URL is the resource host followed by the avatar path; it is kept as the view's tag
        // and loaded with the default picture as fallback.
        String str = TBUrlManager.getHOST_RESCOURCE() + room.getCreatorAvatar();
        this.holder.avatar.setTag(str);
        ImageDisplayHelper.getInstance(this.activity).displayImage(str, this.holder.avatar, R.drawable.default_personal_pic_icon);
      }
      else
      {
        // Without an avatar path, a URL built from the creator account id is only set as the tag;
        // nothing is loaded and the default picture stays.
        String str = TBUrlManager.getHOST_RESCOURCE() + "/" + room.getCreatorAccountId();
        this.holder.avatar.setTag(str);
        this.holder.avatar.setImageResource(R.drawable.default_personal_pic_icon);
      }
      this.holder.avatar.setOnClickListener(new CreatorClickListener(this, room));
    }
    return convertView;
  }
}
