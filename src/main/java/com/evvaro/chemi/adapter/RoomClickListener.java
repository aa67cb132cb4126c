package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PhoteSpecificsActivity;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

/**
 * Opens the album details when the album has photos; otherwise shows a toast.
 */
class RoomClickListener
  implements View.OnClickListener
{
  final GroupRoomAdapter adapter;
  final int position;
  final GroupRoomVO room;

  RoomClickListener(GroupRoomAdapter paramGroupRoomAdapter, int paramInt, GroupRoomVO paramGroupRoomVO)
  {
    this.adapter = paramGroupRoomAdapter;
    this.position = paramInt;
    this.room = paramGroupRoomVO;
  }

  @Override
  public void onClick(View paramView)
  {
    // Re-reads the album by position, which must still match the row clicked.
    GroupRoomVO localGroupRoomVO = (GroupRoomVO)this.adapter.rooms.get(this.position);
    List<GroupPhoteVo> localList = localGroupRoomVO.getAttachmentList();
    if ((localList != null) && (localList.size() != 0))
    {
      // This null check runs after the album has already been used.
      if ((localGroupRoomVO != null) && (this.room != null))
      {
        Intent localIntent = new Intent(this.adapter.activity, PhoteSpecificsActivity.class);
        localIntent.putExtra("albumId", "" + this.room.getId());
        localIntent.putExtra("creatorAccountId", "" + this.room.getCreatorAccountId());
        localIntent.putExtra("roomId", "" + localGroupRoomVO.getRoomId());
        localIntent.putExtra("tCreatorJid", "" + this.adapter.creatorJid);
        // Request code 1 lets the activity react when the details screen returns.
        this.adapter.activity.startActivityForResult(localIntent, 1);
      }
    }
    else
    {
      CustomToast.showToastMessage(this.adapter.activity, "该相册相片为空，不能查看详情哦！");
    }
  }
}
