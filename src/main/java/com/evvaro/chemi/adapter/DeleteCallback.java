/*
 * Completion callback for a notice delete. It reads the result stored on the adapter's current
 * delete task. On code 1 it drops the notice from the adapter's list and refreshes the list; any
 * other code only shows a failure toast.
 */
package com.evvaro.chemi.adapter;

import com.evvaro.chemi.entity.GroupNoticeVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

class DeleteCallback
  implements InflateListener
{
  final GroupNoticeAdapter adapter;
  final GroupNoticeVO notice;

  DeleteCallback(GroupNoticeAdapter adapter, GroupNoticeVO notice)
  {
    this.adapter = adapter;
    this.notice = notice;
  }

  @Override
  public void doInflate()
  {
    // Reads the adapter's task field, so it relies on that field still holding the task that
    // called back; a null result shows nothing and changes nothing.
    ResponseData responseData = this.adapter.task.getResult();
    if (responseData != null)
    {
      if (responseData.getCode() == 1)
      {
        CustomToast.showToastMessage(this.adapter.context, "删除成功！");
        // Removes by object through List.remove(Object), not by index, so the entry goes even if
        // row positions have shifted since the click.
        this.adapter.notices.remove(this.notice);
        this.adapter.notifyDataSetChanged();
      }
      else
      {
        CustomToast.showToastMessage(this.adapter.context, "删除失败！");
      }
    }
  }
}
