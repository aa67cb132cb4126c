/*
 * Title-bar click for the people page; it forwards to personFragment.openFilterActivity, so the
 * fragment decides how filtering opens.
 */
package com.evvaro.chemi;

import android.view.View;

/**
 * 人页面的点击，交给personFragment处理
 *
 */
class PersonBarClickListener implements View.OnClickListener {

    PersonBarClickListener(final NearbyPersonAndQunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.personFragment.openFilterActivity();
    }

    private final NearbyPersonAndQunActivity activity;
}
