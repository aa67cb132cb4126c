/*
 * Handles the first page of group albums. Results are appended and the handler is asked to build
 * or refresh the adapter. With no albums, it shows a toast whose wording depends on the member
 * type. A null result changes nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class PhoneAlbumLoader implements InflateListener {
    final OfficalPhoneActivity activity;

    PhoneAlbumLoader(OfficalPhoneActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData data = activity.albumTask.getResult();

        if (data != null) {
            List albums = (List) data.get("albumList");

            if (albums != null && albums.size() > 0) {
                activity.albums.addAll(albums);
                activity.refreshHandler.sendEmptyMessage(1);

                // This check uses the page just received, not the running total. For example, 2
                // albums against the page size of 3 used on refresh end the footer refresh at
                // once.
                if (albums.size() < 3) {
                    activity.refreshView.onFooterRefreshComplete();
                }
            } else {
                // Member types 0, 1 and 2 get a prompt to add an album; all other types get a
                // message that no photos are uploaded yet.
                if (activity.memberType == 0 || activity.memberType == 1 || activity.memberType == 2) {
                    CustomToast
                            .showToastMessage(activity, "目前还没有相册，赶快添加吧！");
                } else {
                    CustomToast
                            .showToastMessage(activity, "该群还没有上传照片！");
                }
            }
        }
    }
}
