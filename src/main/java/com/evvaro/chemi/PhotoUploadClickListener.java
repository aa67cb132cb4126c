/*
 * Checks how many photos DrivingGroupPhotoActivity has picked before sending them, with limits
 * that depend on tabType. Tab 1 needs one or two photos and sends them through submitPhotos. Tab 2
 * needs two to five and sends them through uploadPhotos. Any other tab type does nothing.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.Toast;

class PhotoUploadClickListener implements View.OnClickListener {

    PhotoUploadClickListener(DrivingGroupPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tabType == 1) {
            if (activity.picturePaths.size() < 1) {
                Toast.makeText(activity, "至少上传一张照片", Toast.LENGTH_SHORT).show();
            } else if (activity.picturePaths.size() > 2) {
                // Picking too many clears the whole list, so the user must choose again from
                // nothing. For example, three photos on tab 1 leave zero.
                activity.picturePaths.clear();
                Toast.makeText(activity, "最多上传两张照片", Toast.LENGTH_SHORT).show();
            } else {
                activity.submitPhotos(activity.tabType, activity.vehicleId, activity.picturePaths);
            }
        } else if (activity.tabType == 2) {
            if (activity.picturePaths.size() < 2) {
                Toast.makeText(activity, "至少上传两张照片", Toast.LENGTH_SHORT).show();
            } else if (activity.picturePaths.size() > 5) {
                activity.picturePaths.clear();
                Toast.makeText(activity, "最多上传五张照片", Toast.LENGTH_SHORT).show();
            } else {
                activity.uploadPhotos(activity.tabType, activity.vehicleId, activity.picturePaths);
            }
        }
    }

    final DrivingGroupPhotoActivity activity;
}
