/*
 * Refreshes the album photo grid on message 1, which the list, selection and removal callbacks
 * post after changing the activity's photos. An empty photo list leaves the screen instead.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.GroupPhotoAdapter;

class PhotoListHandler extends Handler {

    PhotoListHandler(PhoteSpecificsActivity photeSpecificsActivity) {
        activity = photeSpecificsActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (activity.photos != null
                        && activity.photos.size() > 0) {
                    // The adapter is created on the first non-empty refresh and reused afterwards,
                    // since it holds the same photos list and only needs to be notified.
                    if (activity.photoAdapter == null) {
                        activity.photoAdapter = new GroupPhotoAdapter(
                                activity,
                                activity.photos);
                        activity.photoGrid.setAdapter(activity.photoAdapter);
                    } else {
                        activity.photoAdapter.notifyDataSetChanged();
                    }
                    activity.syncSelection();
                } else {
                    // 无数据
                    activity.onBackPressed();
                    activity.photoGrid.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    final PhoteSpecificsActivity activity;
}
