/*
 * Updates the image viewer when a page is selected. The title shows "current/total", the page's
 * image view is reset, and that image's cached file path and share path are stored on the
 * activity.
 */
package com.evvaro.chemi;

import android.support.v4.view.ViewPager;

import com.evvaro.chemi.http.TBUrlManager;

class PictoriaPageChangeListener implements ViewPager.OnPageChangeListener {

    PictoriaPageChangeListener(
            PictoriaDetailsImageActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        // Pages are counted from 1 in the title, so the third of five images shows "3/5".
        activity.titleBar.setTitle((new StringBuilder(String
                .valueOf(i + 1))).append("/").append(
                activity.imageCount).toString());
        activity.imageViews[i].reset();
        activity.savedPath = activity.imageLoader
                .getDiscCache().get(activity.imageUrls[i])
                .getPath();
        String parts[] = activity.imageUrls[i]
                .split(TBUrlManager.getHOST_RESCOURCE());
        if (parts.length > 1)
            activity.shareUrl = parts[1];
        else
            activity.shareUrl = "";
    }

    final PictoriaDetailsImageActivity activity;
}
