/*
 * Handles the result of editing group info: success reports back to the caller and closes the
 * screen, while failures show the server's message.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class ModifyGroupInfoCallback implements InflateListener {
    final OfficakEditQunZiliaoActivity activity;

    ModifyGroupInfoCallback(OfficakEditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = this.activity.editTask.getResult();
        if(data == null) {
            Log.e("com.evvaro.chemi.BaseActivity", "服务器返回的ResponseData 为 null !!");
        } else if(data.getCode() == 1) {
            Toast.makeText(this.activity, "修改群资料成功！！！", Toast.LENGTH_SHORT).show();
            // Result code 2 tells the calling screen in onActivityResult that the group info was
            // changed.
            this.activity.setResult(2);
            this.activity.finish();
        } else if(data.getCode() < 0) {
            Toast.makeText(this.activity, data.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            CustomToast.showToastMessage(this.activity, data.getMessage());
        }

    }
}
