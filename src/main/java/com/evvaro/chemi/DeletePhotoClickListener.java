/*
 * Deletes the photo shown in the preview pager. When only one photo is left, it clears the shared
 * lists in SampledBitmapLoader, calls FileUtil2.deleteDir and closes. Otherwise it removes the
 * photo from the bitmaps, paths and pages lists and keeps its name in urls, for
 * SavePhotoClickListener to delete later.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;

class DeletePhotoClickListener implements android.view.View.OnClickListener {

    DeletePhotoClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.pageViews.size() == 1) {
            SampledBitmapLoader.bitmaps.clear();
            SampledBitmapLoader.pathList.clear();
            SampledBitmapLoader.nameList.clear();
            SampledBitmapLoader.count = 0;
            FileUtil2.deleteDir();
            activity.finish();
        } else {
            // Takes the file name between the last "/" and the last "."; "/a/b/img1.JPEG" gives
            // "img1", and a file name without a "." is used whole.
            String path = activity.paths.get(activity.position);
            int slash = path.lastIndexOf("/") + 1;
            int dot = path.lastIndexOf(".");
            String s = dot > slash ? path.substring(slash, dot) : path.substring(slash);
            activity.bitmaps.remove(activity.position);
            activity.paths.remove(activity.position);
            activity.urls.add(s);
            activity.currentIndex = activity.currentIndex - 1;
            // All pager views are removed and the adapter gets the shortened list. Its
            // getItemPosition returns POSITION_NONE, so every page is rebuilt from the new list.
            activity.pager.removeAllViews();
            activity.pageViews
                    .remove(activity.position);
            activity.pagerAdapter.setViews(activity.pageViews);
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }

    final PhotoActivity activity;
}
