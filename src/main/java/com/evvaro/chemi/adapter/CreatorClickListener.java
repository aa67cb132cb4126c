package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.AppPrefs;

/**
 * Opens the profile of the album creator.
 */
class CreatorClickListener
  implements View.OnClickListener
{
  final GroupRoomAdapter adapter;
  final GroupRoomVO room;

  CreatorClickListener(GroupRoomAdapter paramGroupRoomAdapter, GroupRoomVO paramGroupRoomVO)
  {
    this.adapter = paramGroupRoomAdapter;
    this.room = paramGroupRoomVO;
  }

  @Override
  public void onClick(View paramView)
  {
    String str1 = "" + this.room.getCreatorAccountId();
    // The jid extra is the stored mobile, prefixed with an empty string so null becomes "null".
    String str2 = "" + AppPrefs.getMobile();
    Intent localIntent = new Intent(this.adapter.activity, PersondetailsTwoActivity.class);
    localIntent.putExtra("accountId", str1);
    localIntent.putExtra("jid", str2);
    this.adapter.activity.startActivity(localIntent);
  }
}
