/*
 * Receives the photo list loaded for an album, appends the returned attachments to the activity's
 * photos, makes the grid visible and asks PhotoListHandler to refresh with message 1.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

class AttachmentListCallback implements InflateListener {

    AttachmentListCallback(PhoteSpecificsActivity photeSpecificsActivity) {
        activity = photeSpecificsActivity;
    }

    public void doInflate() {
        ResponseData responseData = activity.photoListTask
                .getResult();
        // A missing result still sends message 1, so the handler sees the photos already held and
        // leaves the screen when there are none; a result with an empty list sends nothing.
        if (responseData == null) {
            activity.handler.sendEmptyMessage(1);
        } else {
            List<GroupPhoteVo> list = (List) responseData.get("attachmentList");
            if (list != null && list.size() > 0) {
                activity.photoGrid.setVisibility(View.VISIBLE);
                activity.photos.addAll(list);
                activity.handler.sendEmptyMessage(1);
            }
        }
    }

    final PhoteSpecificsActivity activity;
}
