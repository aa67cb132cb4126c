/*
 * Completion callback for a subscribe request. It reads the adapter's attentionTask result. On
 * code 1 it sets the item's attention flag to 1, shows success and broadcasts the
 * com.evvaro.chemi.subscribedInfo action. Any other code sets the flag to 0 and shows failure.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;

import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

class SubscribeCallback
  implements InflateListener
{
  final DingyueAdapter adapter;
  final int position;

  SubscribeCallback(DingyueAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void doInflate()
  {
    ResponseData responseData = this.adapter.attentionTask.getResult();
    if (responseData != null)
    {
      if (responseData.getCode() == 1)
      {
        CustomToast.showToastMessage(this.adapter.context, "订阅成功!");
        this.adapter.items.get(this.position).setIsAttention(1);
        Intent intent = new Intent();
        intent.setAction("com.evvaro.chemi.subscribedInfo");
        // Receivers registered for this action hear about it only when the subscription succeeds.
        this.adapter.context.sendBroadcast(intent);
      }
      else
      {
        CustomToast.showToastMessage(this.adapter.context, "订阅失败!");
        this.adapter.items.get(this.position).setIsAttention(0);
      }
      // The list refreshes on both outcomes so the row shows the updated flag; a null result skips
      // everything, including the refresh.
      this.adapter.notifyDataSetChanged();
    }
  }
}
