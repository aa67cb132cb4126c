/*
 * Handles the delete request of DynamicDetailActivity. A null result shows a failure toast, and
 * code 1 shows a success toast and leaves the screen.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class DeleteDynamicCallback implements InflateListener {

    DeleteDynamicCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = activity.deleteTask.getResult();
        if (null == data) {
            Toast.makeText(activity, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
        } else if (data.getCode() == 1) {
            Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }

    final DynamicDetailActivity activity;
}
