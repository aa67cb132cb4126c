/*
 * Runs once the photo upload finishes. If the task reports an uploaded path, the local file is
 * moved into the base directory under that path's file name. The path is stored as the dynamic
 * background and returned as uploadImgPath with RESULT_OK before the activity closes.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.session.AppPrefs;

import java.io.File;

class PhotoUploadCallback implements InflateListener {

    final ChoicePhotoActivity activity;

    final File file;

    PhotoUploadCallback(ChoicePhotoActivity photoActivity, File photoFile) {
        activity = photoActivity;
        file = photoFile;
    }

    public void doInflate() {
        String uploadedPath = activity.uploadTask.getUploadedPath();
        // A null path means the upload failed, so the activity stays open and no result is set.
        if (uploadedPath != null) {
            String targetFileName = ChoicePhotoActivity.baseDir
                    + com.evvaro.chemi.util.FileUtil.getFileName(uploadedPath);
            file.renameTo(new File(targetFileName));
            Intent result = new Intent();
            result.putExtra("uploadImgPath", uploadedPath);
            activity.setResult(Activity.RESULT_OK, result);
            AppPrefs.saveDynamicBackgroundPath(uploadedPath);
            activity.finish();
        }
    }
}
