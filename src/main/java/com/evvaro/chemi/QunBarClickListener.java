/*
 * Title-bar click for the group page, forwarded to qunFragment.countCreatedGroups just as
 * NearbyQunClickListener does.
 */
package com.evvaro.chemi;

import android.view.View;

/**
 * 群页面的点击，交给qunFragment处理
 *
 */
class QunBarClickListener implements View.OnClickListener {

    QunBarClickListener(final NearbyPersonAndQunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.qunFragment.countCreatedGroups();
    }

    private final NearbyPersonAndQunActivity activity;
}
