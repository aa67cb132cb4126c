/*
 * Completes the group save started by CreateGroupClickListener, reading the RoomUpdateTask result
 * through the listener's activity. Code 1 sets result code 2 and finishes the activity. A negative
 * code shows the server message as a plain toast, and any other code shows it through CustomToast.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class GroupSaveCallback implements InflateListener {

    GroupSaveCallback(CreateGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void doInflate() {
        // The activity is reached through owner.activity because the listener, not this callback,
        // holds the activity reference.
        ResponseData data = owner.activity.updateTask.getResult();
        if (null == data) {
            Log.e("CreateCarGroupActivity", "服务器返回的ResponseData 为 null !!");
        } else {
            if (data.getCode() == 1) {
                Toast.makeText(owner.activity, "修改群资料成功！！！", Toast.LENGTH_SHORT).show();
                owner.activity.setResult(2);
                owner.activity.finish();
            } else if (data.getCode() < 0) {
                Toast.makeText(owner.activity, data.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                CustomToast.showToastMessage(owner.activity, data.getMessage());
            }
        }
    }

    final CreateGroupClickListener owner;
}
