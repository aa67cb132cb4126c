/*
 * Validates the group edit form in EditQunZiliaoActivity and, when the network is up, saves it
 * with a RoomUpdateTask whose completion GroupSaveCallback handles. The name and the area must
 * both be non-empty. Each failed check shows a toast and returns early.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.task.RoomUpdateTask;
import com.evvaro.chemi.util.NetworkUtils;
import com.evvaro.chemi.view.CustomToast;

class CreateGroupClickListener implements View.OnClickListener {

    CreateGroupClickListener(EditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String groupName = activity.nameView.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            Toast.makeText(activity, "请填写群名称",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String groupArea = activity.addressView.getText().toString();
        if (TextUtils.isEmpty(groupArea)) {
            Toast.makeText(activity, "请选择群位置",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // With no connection, only a toast is shown and no task is created.
        if (!NetworkUtils.isNetworkAvailable()) {
            CustomToast.showToastMessage(activity, "网络不通");
        } else {
            // The task is stored on the activity so that GroupSaveCallback can read the result
            // back through activity.updateTask.
            activity.updateTask = new RoomUpdateTask(new GroupSaveCallback(this), activity.roomId,
                    activity.nameView.getText().toString(), activity.addressView.getText().toString(),
                    activity.avatarUrl, activity.descriptionView.getText().toString(), "1", "",
                    activity.pguid);
            activity.updateTask.execute();
        }
    }

    final EditQunZiliaoActivity activity;
}
