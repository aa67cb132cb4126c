package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

import com.evvaro.chemi.entity.GroupNoticeVO;

/**
 * Positive button of the delete confirm dialog.
 */
class ConfirmDeleteClickListener
  implements DialogInterface.OnClickListener
{
  final GroupNoticeAdapter adapter;
  final Integer roomId;
  final Integer noticeId;
  final GroupNoticeVO notice;

  ConfirmDeleteClickListener(GroupNoticeAdapter paramGroupNoticeAdapter, Integer paramInteger1, Integer paramInteger2, GroupNoticeVO paramGroupNoticeVO)
  {
    this.adapter = paramGroupNoticeAdapter;
    this.roomId = paramInteger1;
    this.noticeId = paramInteger2;
    this.notice = paramGroupNoticeVO;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.adapter.deleteNotice(this.roomId, this.noticeId, this.notice);
    // The delete runs in the background, so the dialog closes before the result arrives.
    paramDialogInterface.dismiss();
  }
}
