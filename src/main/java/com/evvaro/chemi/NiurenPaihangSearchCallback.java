package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;

import java.util.List;

class NiurenPaihangSearchCallback implements InflateListener {
    final NiurenPaihangActivity activity;

    NiurenPaihangSearchCallback(NiurenPaihangActivity activity2) {
        this.activity = activity2;
    }

    public void doInflate() {
        List<NiurenDingyueVO> list = this.activity.searchTask.getSubscribedUsers();
        if (list == null || list.size() == 0) {
            this.activity.statusText.setVisibility(0);
            this.activity.searchListView.setVisibility(8);
        } else {
            this.activity.searchResults.clear();
            this.activity.searchResults = list;
            this.activity.statusText.setVisibility(8);
            this.activity.searchListView.setVisibility(0);
        }
        this.activity.handler.sendEmptyMessage(3);
    }
}
