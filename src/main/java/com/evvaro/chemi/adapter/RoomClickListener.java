/*
 * Click handler for an album row. If the room at the captured position has photos, it opens
 * PhoteSpecificsActivity for a result, passing the album id, creator account id, room id and the
 * adapter's creatorJid as strings. Otherwise it shows a toast saying the album is empty.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PhoteSpecificsActivity;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class RoomClickListener
  implements View.OnClickListener
{
  final GroupRoomAdapter adapter;
  final int position;
  final GroupRoomVO room;

  RoomClickListener(GroupRoomAdapter adapter, int position, GroupRoomVO room)
  {
    this.adapter = adapter;
    this.position = position;
    this.room = room;
  }

  @Override
  public void onClick(View v)
  {
    // The room is read again from the adapter's list at click time. The album and creator ids
    // still come from the room captured at bind time, and the room id from the one read now.
    GroupRoomVO currentRoom = this.adapter.rooms.get(this.position);
    List<GroupPhoteVo> photos = currentRoom.getAttachmentList();
    if ((photos != null) && (photos.size() != 0))
    {
      if ((currentRoom != null) && (this.room != null))
      {
        Intent intent = new Intent(this.adapter.activity, PhoteSpecificsActivity.class);
        intent.putExtra("albumId", "" + this.room.getId());
        intent.putExtra("creatorAccountId", "" + this.room.getCreatorAccountId());
        intent.putExtra("roomId", "" + currentRoom.getRoomId());
        intent.putExtra("tCreatorJid", "" + this.adapter.creatorJid);
        // Request code 1 lets the hosting activity tell this screen's result apart in
        // onActivityResult.
        this.adapter.activity.startActivityForResult(intent, 1);
      }
    }
    else
    {
      CustomToast.showToastMessage(this.adapter.activity, "该相册相片为空，不能查看详情哦！");
    }
  }
}
