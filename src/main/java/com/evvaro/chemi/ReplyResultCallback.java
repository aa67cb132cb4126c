/*
 * Applies the outcome of posting a reply. On success it clears and hides the input, reloads the
 * remarks and confirms; any other code shows a failure toast.
 */
package com.evvaro.chemi;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class ReplyResultCallback implements InflateListener {
    /**
     * Keeps the last result read from the reply task.
     */
    private ResponseData response;
    final NiuyuRemarkActivity activity;

    ReplyResultCallback(NiuyuRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        this.response = this.activity.replyTask.getResponse();
        // A null response shows nothing at all.
        if(this.response != null) {
            if(this.response.getCode() == 1) {
                this.activity.inputField.setText("");
                // getCurrentFocus() may return null when no view has focus, so it is checked first.
                if (this.activity.getCurrentFocus() != null)
                this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The remarks are reloaded so the new reply appears in the list.
                this.activity.loadRemarks();
                this.activity.inputPanel.setVisibility(View.GONE);
                CustomToast.showToastMessage(this.activity, "回复成功!");
            } else {
                CustomToast.showToastMessage(this.activity, "回复失败!");
            }

        }
    }
}
