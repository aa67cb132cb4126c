/*
 * Turns a tapped grid position into the selected path at that index, then builds a local path from
 * the image directory, the dynamic/background folder and that path's file name. The photo is
 * handed to processPhoto only if that local file exists.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener {

    final ChoicePhotoActivity activity;

    BackgroundItemClickListener(ChoicePhotoActivity photoActivity) {
        activity = photoActivity;
    }

    public void onItemClick(AdapterView<?> av, View v, int i, long l) {
        String filePath = activity.selectedPaths.get(i);
        if (!TextUtils.isEmpty(filePath)) {
            String fileKey = com.evvaro.chemi.util.FileUtil.getFileName(filePath);
            String relativePath = "dynamic/background/" +
            		fileKey;
            String fullPath = com.evvaro.chemi.util.FileUtil.imageDir + "/" + relativePath;
            File imgFile = new File(fullPath);
            // A missing or zero-length local copy, like an empty selected path, makes the tap do
            // nothing.
            if (imgFile.exists() && imgFile.length() > 0) {
                activity.processPhoto(fullPath);
                return;
            }
        }
    }
}
