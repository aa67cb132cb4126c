/*
 * Handles the reply to a submitted remark. On code 1 it clears the input, hides the keyboard when
 * a view has focus, reloads the remarks, hides the input panel and shows a success toast. Any
 * other code shows a failure toast, and a null response shows nothing.
 */
package com.evvaro.chemi;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class NiuyuRemarkSubmitCallback implements InflateListener {
    private ResponseData response;
    final NiuyuRemarkActivity activity;

    NiuyuRemarkSubmitCallback(NiuyuRemarkActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        this.response = this.activity.sendRemarkTask.getResponse();
        if (this.response != null) {
            if (this.response.getCode() == 1) {
                this.activity.inputField.setText("");
                // The keyboard can only be hidden through a focused view's window token, so that
                // step is skipped when nothing has focus.
                if (this.activity.getCurrentFocus() != null)
                this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                // Reloading lets the new remark reach the list through the load callback.
                this.activity.loadRemarks();
                this.activity.inputPanel.setVisibility(View.GONE);
                CustomToast.showToastMessage(this.activity, "评论成功!");
                return;
            }
            CustomToast.showToastMessage(this.activity, "评论失败!");
        }
    }
}
