/*
 * Positive-button handler of the notice delete-confirmation dialog. It carries the room id, notice
 * id and notice object captured when the dialog was built, starts the adapter's delete task, then
 * closes the dialog.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

import com.evvaro.chemi.entity.GroupNoticeVO;

class ConfirmDeleteClickListener
  implements DialogInterface.OnClickListener
{
  final GroupNoticeAdapter adapter;
  final Integer roomId;
  final Integer noticeId;
  final GroupNoticeVO notice;

  ConfirmDeleteClickListener(GroupNoticeAdapter adapter, Integer roomId, Integer noticeId, GroupNoticeVO notice)
  {
    this.adapter = adapter;
    this.roomId = roomId;
    this.noticeId = noticeId;
    this.notice = notice;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The dialog closes right after the task starts, not when it finishes; the list changes later,
    // in DeleteCallback, once the task reports its result.
    this.adapter.deleteNotice(this.roomId, this.noticeId, this.notice);
    dialog.dismiss();
  }
}
