/*
 * Keeps the edited photo set. The activity's bitmaps, paths and currentIndex become the shared
 * state of SampledBitmapLoader, the files named in urls are deleted with a ".JPEG" suffix, and the
 * screen closes.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;

class SavePhotoClickListener implements android.view.View.OnClickListener {

    SavePhotoClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SampledBitmapLoader.bitmaps = activity.bitmaps;
        SampledBitmapLoader.pathList = activity.paths;
        SampledBitmapLoader.count = activity.currentIndex;
        for (int i = 0; i < activity.urls.size(); i++)
            FileUtil2.delFile(activity.urls.get(i) + ".JPEG");

        activity.finish();
    }

    final PhotoActivity activity;
}
