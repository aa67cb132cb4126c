/*
 * Submit button for a new photo post: trims the text box and refuses to submit only when the text
 * is empty and no image names are queued. Text alone or images alone are enough to post.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;

import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.view.CustomToast;

/**
 * 发表图片提交
 *
 */
class NewPhotoSubmitListener implements View.OnClickListener {

    NewPhotoSubmitListener(final NewPhoteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String s = activity.searchEdit.getText().toString();
        if (s != null) {
            s = s.replace("//s+/g", "");
            s = s.trim();
        }
        if (TextUtils.isEmpty(s) && SampledBitmapLoader.nameList.size() < 1) {
            CustomToast.showToastMessage(activity, "亲，不能提交空的哦~");
        } else {
            if (activity.selectionEnabled) {
                // Cleared before uploadPhoto so repeated taps during an upload only show the wait
                // toast; it must be true again before another submit can start.
                activity.selectionEnabled = false;
                activity.uploadPhoto(s);
            } else {
                CustomToast.showToastMessage(activity, "亲，正在提交中，请稍等......");
            }
        }
    }

    private final NewPhoteActivity activity;
}
