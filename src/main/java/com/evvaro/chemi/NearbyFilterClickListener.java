/*
 * Title-bar filter button for the nearby-people page, reached through the pager listener that
 * holds the activity; it opens FilterActivity with the current selectedIndividual and expects a
 * result under request code 111.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

/**
 * 同城附近ViewPager的TitleBar上面的过滤器点击
 *
 */
class NearbyFilterClickListener implements View.OnClickListener {

    NearbyFilterClickListener(final NearbyPagerListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, FilterActivity.class);
        intent.putExtra("individual4search", host.activity.selectedIndividual);
        host.activity.startActivityForResult(intent, 111);
    }

    private final NearbyPagerListener host;
}
