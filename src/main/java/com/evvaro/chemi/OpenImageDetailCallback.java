/*
 * Opens SpaceImageDetailActivity for one image once bigImageTask finishes. The intent carries the
 * image URL, the position, and the thumbnail's screen bounds.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.widget.ImageView;

import com.evvaro.chemi.callback.InflateListener;

class OpenImageDetailCallback implements InflateListener {
    final PersonalSpaceActivity activity;
    final String path;
    final int position;
    final ImageView thumbnail;

    OpenImageDetailCallback(PersonalSpaceActivity activity, String path, int position, ImageView thumbnail) {
        this.activity = activity;
        this.path = path;
        this.position = position;
        this.thumbnail = thumbnail;
    }

    public void doInflate() {
        // Uses the URL from bigImageTask and falls back to the path given at construction when
        // that URL is null.
        activity.detailImageUrl = activity.bigImageTask.getImageUrl();
        if (null == activity.detailImageUrl)
            activity.detailImageUrl = path;
        Intent intent = new Intent(activity, SpaceImageDetailActivity.class);
        intent.putExtra("path", activity.detailImageUrl);
        intent.putExtra("position", position);
        int[] location = new int[2];
        // getLocationOnScreen fills location with the thumbnail's x at index 0 and y at index 1.
        // These are sent with its width and height.
        thumbnail.getLocationOnScreen(location);

        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        intent.putExtra("width", thumbnail.getWidth());
        intent.putExtra("height", thumbnail.getHeight());
        activity.startActivity(intent);
        // Passing 0 for both animations turns off the default window transition.
        activity.overridePendingTransition(0, 0);
    }
}
