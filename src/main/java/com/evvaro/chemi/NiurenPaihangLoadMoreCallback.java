/*
 * Handles the response of a ranking page load for one of the three lists. The list is fixed when
 * the callback is built, not taken from the activity's current tab. It stops the refresh
 * indicator, appends the returned users to the matching list and posts the handler message that
 * rebinds that list.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.ArrayList;
import java.util.List;

class NiurenPaihangLoadMoreCallback
implements InflateListener {
    final NiurenPaihangActivity activity;
    /**
     * Ranking type 2, 3 or 4, matching firstList, secondList and thirdList.
     */
    final int listType;
    /**
     * Only mode 0 shows the toast when the response carries no user list.
     */
    final int loadMode;

    NiurenPaihangLoadMoreCallback(NiurenPaihangActivity activity, int listType, int loadMode) {
        this.activity = activity;
        this.listType = listType;
        this.loadMode = loadMode;
    }

    public void doInflate() {
        this.activity.finishRefresh(this.listType);
        ResponseData data = this.activity.rankLoadTask.getResponse();
        if (data != null) {
            Object object = data.get("niuRenApi1VOList");
            // A missing list key is treated as the end of the data; other load modes stay silent.
            if (object == null) {
                if (this.loadMode == 0) {
                    Toast.makeText(this.activity, "\u5df2\u5230\u672b\u5c3e\uff01", Toast.LENGTH_SHORT).show();
                }
            } else {
                List list = (List)object;
                // An empty list is replaced with a new one, so nothing is appended, but the
                // handler message and the pull-load re-enable still run.
                if (list == null || list.size() == 0) {
                    list = new ArrayList();
                }
                // Type 2 posts message 0, type 3 posts 1 and type 4 posts 2, which pairs each list
                // with its own handler case and view.
                if (this.listType == 2) {
                    this.activity.firstList.addAll(list);
                    this.activity.handler.sendEmptyMessage(0);
                    this.activity.firstListView.setPullLoadEnable(true);
                } else if (this.listType == 3) {
                    this.activity.secondList.addAll(list);
                    this.activity.handler.sendEmptyMessage(1);
                    this.activity.secondListView.setPullLoadEnable(true);
                } else if (this.listType == 4) {
                    this.activity.thirdList.addAll(list);
                    this.activity.handler.sendEmptyMessage(2);
                    this.activity.thirdListView.setPullLoadEnable(true);
                }
            }
        }
    }
}
