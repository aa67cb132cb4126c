/*
 * Takes the user search results and shows either the result list or the status text. It then posts
 * message 3 so the handler rebinds the search adapter.
 */
package com.evvaro.chemi;

import android.view.View;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;

import java.util.List;

class NiurenPaihangSearchCallback implements InflateListener {
    final NiurenPaihangActivity activity;

    NiurenPaihangSearchCallback(NiurenPaihangActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        List<NiurenDingyueVO> list = this.activity.searchTask.getSubscribedUsers();
        if (list == null || list.size() == 0) {
            this.activity.statusText.setVisibility(View.VISIBLE);
            this.activity.searchListView.setVisibility(View.GONE);
        } else {
            // clear empties the old list object before the field is pointed at the list object
            // returned by the task.
            this.activity.searchResults.clear();
            this.activity.searchResults = list;
            this.activity.statusText.setVisibility(View.GONE);
            this.activity.searchListView.setVisibility(View.VISIBLE);
        }
        // Posted in both branches. With no results, the handler's case 3 does nothing.
        this.activity.handler.sendEmptyMessage(3);
    }
}
