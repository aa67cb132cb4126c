/*
 * Handles the reply to a comment posted on the repost detail screen. On code 1 it hides the
 * keyboard, toasts success, shows the first returned item on the remark tab, reloads the comment
 * list if its fragment exists and clears the input. Other codes toast the server message. A null
 * response does nothing.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class ZhuanfaDetailCommentCallback implements InflateListener {
    final CarFriendsCircleZhuanfaDetailActivity activity;

    ZhuanfaDetailCommentCallback(CarFriendsCircleZhuanfaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        final ResponseData response = this.activity.commentTask.getResult();
        if (response != null) {
            if (response.getCode() == 1) {
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when a view currently has focus.
                View focus = this.activity.getCurrentFocus();
                if (focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                CustomToast.showToastMessage(this.activity, "评论成功!");
                Object data = response.getFirstItem();
                // A null item leaves the tab's text as it was.
                if (data != null) this.activity.remarkTab.setText(data.toString());
                // The fragment is optional; without it, only the tab text is updated.
                if (activity.commentFragment != null) activity.commentFragment.loadRemarks();
                // The input is reset last, after the tab and list have been updated.
                this.activity.resetInput();
            } else {
                CustomToast.showToastMessage(this.activity, response.getMessage());
            }
        }
    }
}
