/*
 * Handles a further page of albums. New albums are appended and the adapter is notified, while an
 * empty page shows an end-of-list toast. In both cases the footer refresh is then ended. A null
 * result skips all of this.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class PhoneMoreAlbumLoader implements InflateListener {
    final OfficalPhoneActivity activity;

    PhoneMoreAlbumLoader(OfficalPhoneActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        ResponseData data = activity.albumTask.getResult();

        if (data != null) {
            List albums = (List) data.get("albumList");

            if (albums != null && albums.size() > 0) {
                activity.albums.addAll(albums);
                // Assumes albumAdapter was created by the first page.
                activity.albumAdapter.notifyDataSetChanged();
            } else {
                CustomToast.showToastMessage(activity, "已到末尾");
            }

            activity.refreshView.onFooterRefreshComplete();
        }
    }
}
