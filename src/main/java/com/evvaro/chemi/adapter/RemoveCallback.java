/*
 * Completion callback for removing a member. It reads the result of the adapter's removeTask. On
 * code 1 it deletes the member at the captured position and refreshes the list; any other code
 * shows the response's own message.
 */
package com.evvaro.chemi.adapter;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

class RemoveCallback
  implements InflateListener
{
  final IndividualGridAdapter adapter;
  final int position;

  RemoveCallback(IndividualGridAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void doInflate()
  {
    // A null result shows nothing and leaves the list as it is.
    ResponseData responseData = this.adapter.removeTask.getResult();
    if (responseData != null)
    {
      if (responseData.getCode() == 1)
      {
        CustomToast.showToastMessage(this.adapter.context, "已移除");
        // With an int argument this is List.remove(int), removal by index, so the position must
        // still point at the member it was captured for.
        this.adapter.members.remove(this.position);
        this.adapter.notifyDataSetChanged();
      }
      else
      {
        CustomToast.showToastMessage(this.adapter.context, responseData.getMessage());
      }
    }
  }
}
