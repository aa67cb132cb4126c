/*
 * Click handler for a notice row's delete control: it passes the notice's room id, its own id and
 * the notice to confirmDelete, so nothing is deleted until the dialog is confirmed.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.GroupNoticeVO;

class NoticeItemClickListener
  implements View.OnClickListener
{
  final GroupNoticeAdapter adapter;
  final GroupNoticeVO notice;

  NoticeItemClickListener(GroupNoticeAdapter adapter, GroupNoticeVO notice)
  {
    this.adapter = adapter;
    this.notice = notice;
  }

  @Override
  public void onClick(View v)
  {
    this.adapter.confirmDelete(this.notice.getRoomId(), this.notice.getId(), this.notice);
  }
}
