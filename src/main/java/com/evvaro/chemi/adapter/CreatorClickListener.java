/*
 * Click handler for an album row's creator avatar: it opens PersondetailsTwoActivity with the
 * room's creator account id and the stored mobile number as string extras.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.AppPrefs;

class CreatorClickListener
  implements View.OnClickListener
{
  final GroupRoomAdapter adapter;
  final GroupRoomVO room;

  CreatorClickListener(GroupRoomAdapter adapter, GroupRoomVO room)
  {
    this.adapter = adapter;
    this.room = room;
  }

  @Override
  public void onClick(View v)
  {
    // Concatenating with "" turns a null id or mobile into the text "null" rather than throwing,
    // so neither extra is ever null.
    String creatorAccountId = "" + this.room.getCreatorAccountId();
    String myMobile = "" + AppPrefs.getMobile();
    Intent intent = new Intent(this.adapter.activity, PersondetailsTwoActivity.class);
    intent.putExtra("accountId", creatorAccountId);
    intent.putExtra("jid", myMobile);
    this.adapter.activity.startActivity(intent);
  }
}
