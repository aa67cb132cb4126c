/*
 * Handles the result of a delete request started from a dynamic detail delete confirmation. On
 * success it removes the thread from two local caches, shows a toast and leaves the screen;
 * otherwise it logs a missing response or shows the server message.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.CustomToast;

class DeleteCarFriendsCircleCallback implements InflateListener {
    final DynamicDetailDeleteConfirmListener parent;

    DeleteCarFriendsCircleCallback(DynamicDetailDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void doInflate() {
        // The task is reached through the confirm listener's activity. A null result is only
        // logged, and the user sees no message.
        ResponseData responseData = parent.activity.deleteTask.getResult();
        if (responseData == null)
            Log.e("CarFriendsCircleDetailActivity", "\u6CA1\u6709\u54CD\u5E94");
        else if (responseData.getCode() == 1) {
            // Both caches get the same account id, thread and value 5, so both cached lists drop
            // the same thread before the screen closes.
            CacheCarFriendsCircleDynamicManager.getInstance().deleteCarfriendsCircle(AppPrefs.getAccountId(),
                    parent.activity.thread, 5);
            CachePersonalDynamicManager.getInstance().deleteCarfriendsCircle(
                    AppPrefs.getAccountId(), parent.activity.thread, 5);
            CustomToast.showToastMessage(parent.activity, "\u5220\u9664\u6210\u529F!");
            // The screen is left only after both caches are updated, so the caches no longer hold
            // the deleted thread.
            parent.activity.onBackPressed();
        } else {
            // The server message is shown as given.
            Toast.makeText(parent.activity, responseData.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
