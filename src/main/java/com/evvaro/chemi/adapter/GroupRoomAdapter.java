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

/**
 * Lists photo albums with a photo grid, creator avatar and last update time.
 */
public class GroupRoomAdapter extends BaseAdapter
{
  /**
   * Shared holder field; only valid within the getView call that set it.
   */
  private RoomViewHolder holder;
  Activity activity;
  List<GroupRoomVO> rooms;
  String creatorJid;

  public GroupRoomAdapter(Activity paramActivity, List<GroupRoomVO> paramList, String paramString)
  {
    this.activity = paramActivity;
    this.rooms = paramList;
    this.creatorJid = paramString;
  }

  @Override
  public int getCount()
  {
    return this.rooms.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.rooms.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    GroupRoomVO localGroupRoomVO = (GroupRoomVO)this.rooms.get(paramInt);
    if (paramView == null)
    {
      this.holder = new RoomViewHolder(this);
      paramView = LayoutInflater.from(this.activity).inflate(2130903302, null);
      this.holder.avatar = ((CircleImageView)paramView.findViewById(2131494106));
      this.holder.nameView = ((TextView)paramView.findViewById(2131494108));
      this.holder.timeView = ((TextView)paramView.findViewById(2131494109));
      this.holder.photoGrid = ((MGridView)paramView.findViewById(2131494111));
      this.holder.descView = ((TextView)paramView.findViewById(2131494112));
      this.holder.itemLayout = ((RelativeLayout)paramView.findViewById(2131494105));
      this.holder.noPhotoLayout = ((LinearLayout)paramView.findViewById(2131494113));
      this.holder.noPhotoImage = ((ImageView)paramView.findViewById(2131494099));
      this.holder.noPhotoText = ((TextView)paramView.findViewById(2131494114));
      this.holder.photoLayout = ((LinearLayout)paramView.findViewById(2131494110));
      paramView.setTag(this.holder);
    }
    else
    {
      this.holder = ((RoomViewHolder)paramView.getTag());
    }
    if (localGroupRoomVO != null)
    {
      // Listeners are recreated each call so recycled rows point to their current album.
      this.holder.itemLayout.setOnClickListener(new RoomClickListener(this, paramInt, localGroupRoomVO));
      List<GroupPhoteVo> localList = localGroupRoomVO.getAttachmentList();
      Activity localActivity = this.activity;
      // A new grid adapter is created for every bind, so the photo grid always shows this album's
      // attachments.
      PhotoGridAdapter localPhotoGridAdapter = new PhotoGridAdapter(localActivity, localList);
      this.holder.photoGrid.setAdapter(localPhotoGridAdapter);
      MGridView localMGridView = this.holder.photoGrid;
      ImageDisplayHelper.getInstance(this.activity);
      ImageLoader localImageLoader = ImageDisplayHelper.imageLoader;
      // Pauses image loading while the grid is scrolled or flung.
      PauseOnScrollListener localPauseOnScrollListener = new PauseOnScrollListener(localImageLoader, true, true);
      localMGridView.setOnScrollListener(localPauseOnScrollListener);
      if ((localList != null) && (localList.size() > 0))
      {
        // Sets only the visible states; none of these views is hidden elsewhere in this method.
        this.holder.itemLayout.setVisibility(0);
        this.holder.noPhotoLayout.setVisibility(8);
        this.holder.photoLayout.setVisibility(0);
        // Four photos use two columns (two by two); any other count uses three.
        if (localList.size() == 4)
          GridViewUtil.setGridWidth(this.holder.photoGrid, 2);
        else
          GridViewUtil.setGridWidth(this.holder.photoGrid, 3);
      }
      else
      {
        this.holder.noPhotoLayout.setVisibility(0);
        this.holder.photoLayout.setVisibility(8);
        this.holder.noPhotoImage.setImageResource(2130838230);
        // Without a name the recycled row may keep another album's text.
        if (!TextUtils.isEmpty(localGroupRoomVO.getName()))
          this.holder.noPhotoText.setText("《" + localGroupRoomVO.getName() + "》" + "  该相册暂无图片");
      }
      // The count check never fails because of the prefix concatenation.
      if ((!TextUtils.isEmpty(localGroupRoomVO.getName())) && (!TextUtils.isEmpty("" + localGroupRoomVO.getImageCount())))
      {
        this.holder.descView.setText("上传" + localGroupRoomVO.getImageCount() + "张照片到《" + localGroupRoomVO.getName() + "》");
      }
      if (!TextUtils.isEmpty(localGroupRoomVO.getCreatorDisplayName()))
        this.holder.nameView.setText(localGroupRoomVO.getCreatorDisplayName());
      else
        this.holder.nameView.setText("");
      // Unboxed, so a null update time throws.
      if (localGroupRoomVO.getLastUpdationTime().longValue() < 0L)
        this.holder.timeView.setText("");
      else
        this.holder.timeView.setText(DateFormatter.formatFull(localGroupRoomVO.getLastUpdationTime().longValue()));
      // Placeholder is set first so a recycled row never shows the previous avatar while loading.
      this.holder.avatar.setImageResource(2130837821);
      if (!TextUtils.isEmpty(localGroupRoomVO.getCreatorAvatar()))
      {
        String str = TBUrlManager.getHOST_RESCOURCE() + localGroupRoomVO.getCreatorAvatar();
        // The tag stores the URL this view now belongs to.
        this.holder.avatar.setTag(str);
        ImageDisplayHelper.getInstance(this.activity).displayImage(str, this.holder.avatar, 2130837821);
      }
      else
      {
        // Without an avatar path the tag is still set to an account-based URL, but only the
        // placeholder is shown.
        String str = TBUrlManager.getHOST_RESCOURCE() + "/" + localGroupRoomVO.getCreatorAccountId();
        this.holder.avatar.setTag(str);
        this.holder.avatar.setImageResource(2130837821);
      }
      this.holder.avatar.setOnClickListener(new CreatorClickListener(this, localGroupRoomVO));
    }
    return paramView;
  }
}
