/*
 * Completes a comment send on the dynamic detail screen. On success it hides the keyboard, shows a
 * toast, updates the comment tab text, reloads the comments, clears the input and sets sendMode to
 * 1; otherwise it shows the server message.
 */
package com.evvaro.chemi;

import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class PersonalDynamicCommentCallback implements InflateListener {
    final PersonalDynamicDetailActivity activity;

    PersonalDynamicCommentCallback(PersonalDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        // A null result returns without any toast or log.
        ResponseData responseData = activity.commentTask.getResult();
        if (responseData == null)
            return;
        if (responseData.getCode() == 1) {
            // The keyboard is hidden only when a view currently has focus.
            if (activity.getCurrentFocus() != null)
            ((InputMethodManager) activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity
                            .getCurrentFocus().getWindowToken(), 2);
            CustomToast.showToastMessage(activity, "\u8BC4\u8BBA\u6210\u529F!");
            // The first item becomes the comment tab text as given. When it is null, the tab keeps
            // its old text.
            Object obj = responseData.getFirstItem();
            if (obj != null)
                activity.remarkTab.setText(obj.toString());
            // remarkFragment may be null; in that case only the tab text changes.
            if (activity.remarkFragment != null)
                activity.remarkFragment.loadRemarks();
            activity.clearInput();
            // Success here sets sendMode to 1, whereas the repost callback sets it to 0.
            activity.sendMode = 1;
        } else {
            CustomToast.showToastMessage(activity,
                    responseData.getMessage());
        }
    }
}
