/*
 * Title-bar button on the group page; a click is forwarded to the activity's qunFragment through
 * countCreatedGroups.
 */
package com.evvaro.chemi;

import android.view.View;

/**
 * 群页面标题栏按钮点击
 *
 */
class NearbyQunClickListener implements View.OnClickListener {

    NearbyQunClickListener(final NearbyPagerListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.activity.qunFragment.countCreatedGroups();
    }

    private final NearbyPagerListener host;
}
