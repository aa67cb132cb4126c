/*
 * Handles the result of cancelling a subscription for the item at a fixed position in a
 * DingyueAdapter. On result code 1 it shows a success toast, sets that item's attention flag to 0,
 * sends the "com.evvaro.chemi.subscribedInfo" broadcast and refreshes the adapter. Other codes and
 * a null result change nothing.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class UnsubscribeCallback implements InflateListener {
    /**
     * The index is captured when the callback is built; the item at that index when the request
     * ends is the one updated.
     */
    final int position;
    final DingyueAdapter adapter;

    UnsubscribeCallback(DingyueAdapter dingyueAdapter, int i) {
        adapter = dingyueAdapter;
        position = i;
    }

    @Override
    public void doInflate() {
        // The result is read from the adapter's cancelTask field at completion time.
        ResponseData result = adapter.cancelTask.getResult();
        if (result != null) {
            if (result.getCode() == 1) {
                if (result.getCode() == 1) {
                    CustomToast.showToastMessage(adapter.context, "取消订阅成功!");
                    adapter.items.get(position).setIsAttention(0);
                    // The intent carries only an action and no extras, so receivers learn only
                    // that subscriptions changed.
                    Intent intent = new Intent();
                    intent.setAction("com.evvaro.chemi.subscribedInfo");
                    adapter.context.sendBroadcast(intent);
                } else {
                    CustomToast.showToastMessage(adapter.context, "取消订阅失败!");
                    adapter.items.get(position).setIsAttention(1);
                }
                adapter.notifyDataSetChanged();
            }

        }
    }
}
