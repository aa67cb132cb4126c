/*
 * Completes a repost on the dynamic detail screen. On success it hides the keyboard, shows a
 * toast, raises the repost count by one, reloads the repost list, clears the input and sets
 * sendMode to 0; other codes show the server message.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class PersonalDynamicRepostCallback implements InflateListener {
    final PersonalDynamicDetailActivity activity;

    PersonalDynamicRepostCallback(PersonalDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        // A null result returns without any message.
        ResponseData responseData = activity.repostTask.getResult();
        if (responseData == null)
            return;
        // getCurrentFocus() must be non-null here, or getWindowToken() throws.
        if (responseData.getCode() == 1) {
            ((InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            CustomToast.showToastMessage(activity,
                    "\u8F6C\u53D1\u6210\u529F!");
            Object obj = responseData.getFirstItem();
            if (obj == null);
            // The count comes from the thread, not from the response. For example, a count of 4
            // becomes 5, which is shown in the tab and written back to the thread.
            int i = (1 + activity.thread
                    .getRepostCount());
            activity.repostTab.setText((new StringBuilder())
                    .append(i).toString());
            activity.thread.setRepostCount(i);
            // repostFragment may be null; then the list is not reloaded, but the count is still
            // updated.
            if (activity.repostFragment != null)
                activity.repostFragment.loadReferences();
            activity.clearInput();
            // Success here sets sendMode to 0, whereas the comment callback sets it to 1.
            activity.sendMode = 0;
        } else {
            CustomToast.showToastMessage(activity,
                    responseData.getMessage());
        }
    }
}
