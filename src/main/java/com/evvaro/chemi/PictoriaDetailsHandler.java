/*
 * On message 0, turns the loaded thread's attachments into absolute image URLs stored in
 * imageUrls, with their number in imageCount. It then builds the title bar and the views of the
 * image details screen.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.http.TBUrlManager;

class PictoriaDetailsHandler extends Handler {

    PictoriaDetailsHandler(
            PictoriaDetailsImageActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 0: // '\0'
            // Attachments are read from the thread set by PictoriaDetailsCallback, so this message
            // must follow that assignment.
            activity.attachments = activity.thread
                    .getAttachmentList();
            if (activity.attachments != null
                    && activity.attachments.size() > 0) {
                activity.imageCount = activity.attachments
                        .size();
                String s = "";
                for (int i = 0; i < activity.attachments.size(); i++) {
                    String url = TBUrlManager.getHOST_RESCOURCE()
                            + activity.attachments
                                    .get(i).getFullPath();
                    s = i != activity.attachments.size() - 1 ? s + url + ","
                            : s + url;
                }

                activity.imageUrls = s.split(",");
            }
            // The title bar and views are built even without attachments; in that case imageUrls
            // and imageCount keep their earlier values.
            activity.initTitleBar();
            activity.initViews();
            break;
        }
        super.handleMessage(message);
    }

    final PictoriaDetailsImageActivity activity;
}
