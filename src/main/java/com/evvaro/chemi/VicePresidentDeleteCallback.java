/*
 * Handles the server reply to removing one vice president from the swipe menu. Code 1 removes the
 * entry at the stored position, refreshes the member adapter and shows the message. Other codes
 * only show the message, and a null reply shows a fixed error.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class VicePresidentDeleteCallback implements InflateListener {
    final VicePresidentSwipeItemClickListener parent;
    final int position;

    VicePresidentDeleteCallback(VicePresidentSwipeItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    public void doInflate() {
        ResponseData result = parent.activity.vicePresidentTask.getResult();

        if (result != null) {
            if (result.getCode() == 1) {
                // position is the list index captured when the swipe item was clicked, so the list
                // must not change order or size before this runs.
                parent.activity.vicePresidents.remove(position);
                parent.activity.memberAdapter.notifyDataSetChanged();
                CustomToast.showToastMessage(parent.activity,
                        result.getMessage());
            } else {
                CustomToast.showToastMessage(parent.activity, result.getMessage());
            }
        } else {
            CustomToast.showToastMessage(parent.activity, "未知错误");
        }
    }
}
