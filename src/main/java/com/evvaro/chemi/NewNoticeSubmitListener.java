/*
 * Publish button for a group notice: passes the edit box text to publish when it has any
 * characters, otherwise shows a toast asking for a notice.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.view.CustomToast;

/**
 * 发布群公告响应类
 *
 */
class NewNoticeSubmitListener implements View.OnClickListener {

    NewNoticeSubmitListener(final NewNoticeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String content = activity.contentEdit.getText().toString();
        // Spaces alone count as content here.
        if (content.length() > 0)
            activity.publish(content);
        else
            CustomToast.showToastMessage(activity, "请输入您想要添加的群公告！");
    }

    private final NewNoticeActivity activity;
}
