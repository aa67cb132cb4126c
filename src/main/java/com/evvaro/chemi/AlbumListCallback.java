package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

class AlbumListCallback implements InflateListener {

    AlbumListCallback(PhoteManAgeActivity photeManAgeActivity) {
        activity = photeManAgeActivity;
    }

    /**
     * Closes the loading dialog whatever the result, then appends any returned albums to the albums
     * and asks the handler to refresh.
     */
    public void doInflate() {
        ResponseData responseData = activity.albumTask.getResult();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (responseData != null) {
            List list = (List) responseData.get("albumList");
            // Results are appended, not replaced, so repeated loads add to the existing albums.
            if (list != null && list.size() > 0) {
                activity.albums.addAll(list);
                activity.handler.sendEmptyMessage(1);
            }
        }
    }

    final PhoteManAgeActivity activity;
}
