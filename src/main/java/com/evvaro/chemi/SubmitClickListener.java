/*
 * Asks for confirmation before deleting the chosen photos, or shows a toast with the selected
 * count when none are chosen.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.view.View;

import com.evvaro.chemi.view.CustomToast;

class SubmitClickListener implements android.view.View.OnClickListener {

    SubmitClickListener(PhoteSpecificsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Log.e("TAG", activity.selectedPhotos.size() + "....00");
        if (activity.selectedPhotos.size() > 0
                && activity.selectedPhotos != null) {
            // 删除
            activity.showDeleteDialog();
        } else {
            // This toast only appears with a count of zero, since any positive count opens the
            // dialog.
            CustomToast.showToastMessage(activity,
                    "您选择了" + activity.selectedPhotos.size() + "张照片，请重新选择！");
        }
    }

    final PhoteSpecificsActivity activity;
}
