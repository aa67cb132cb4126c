/*
 * Handles the reply to a comment posted from the detail screen. On success it clears the input,
 * raises the local remark count, hides the keyboard and input panel, and reloads the web view and
 * info detail. On failure it shows the server's message.
 */
package com.evvaro.chemi;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class NiuyuDetailCommentCallback implements InflateListener {
    private ResponseData response;
    final NiuyuDetailActivity activity;

    NiuyuDetailCommentCallback(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        this.response = this.activity.sendRemarkTask.getResponse();
        // A null response leaves the screen unchanged, with no toast.
        if (this.response != null) {
            if (this.response.getCode() == 1) {
                this.activity.inputField.setText("");
                NiuyuDetailActivity niuyuDetailActivity = this.activity;
                // The count is raised locally before loadInfoDetail runs.
                niuyuDetailActivity.remarkCount = niuyuDetailActivity.remarkCount + 1;
                // The keyboard can only be hidden through a focused view's window token, so that
                // step is skipped when nothing has focus.
                if (this.activity.getCurrentFocus() != null)
                ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                this.activity.initWebView();
                this.activity.inputPanel.setVisibility(View.GONE);
                this.activity.loadInfoDetail();
                return;
            }
            Toast.makeText(this.activity,this.response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
