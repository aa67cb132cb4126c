/*
 * Handles the reply to a repost. On code 1 it hides the keyboard when a view has focus, toasts
 * success, raises the thread's repost count by one and shows it on the repost tab. It then reloads
 * the repost list if its fragment exists and clears the input. Other codes toast the server
 * message. A null response does nothing.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class ZhuanfaDetailRepostCallback implements InflateListener {
    final CarFriendsCircleZhuanfaDetailActivity activity;

    ZhuanfaDetailRepostCallback(CarFriendsCircleZhuanfaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        final ResponseData response = this.activity.forwardTask.getResult();
        if (response != null) {
            if (response.getCode() == 1) {
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus() can return null when no view holds focus, so the keyboard is
                // hidden only when a view has focus.
                View focus = this.activity.getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                CustomToast.showToastMessage(this.activity, "转发成功!");
                Object data = response.getFirstItem();
                if (data == null) {
                }
                // The count is computed locally from the thread, for example 7 becomes 8 and shows
                // "8". No "1万+" cap applies here, so 10000 shows "10001".
                int repostCount = activity.thread
                        .getRepostCount();
                repostCount++;
                activity.repostTab.setText(repostCount + "");
                // The new value is written back so that a later repost continues from it.
                activity.thread.setRepostCount(repostCount);
                if (activity.repostFragment != null) activity.repostFragment.loadReferences();
                this.activity.resetInput();
            } else {
                CustomToast.showToastMessage(this.activity, response.getMessage());
            }
        }
    }
}
