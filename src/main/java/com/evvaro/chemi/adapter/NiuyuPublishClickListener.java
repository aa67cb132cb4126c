/*
 * Opens CarFriendPublishedActivity for one post when its detail area is tapped. It passes the
 * whole Niuyu under the "info" extra and starts the screen for a result with request code 2, which
 * the hosting activity receives.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.CarFriendPublishedActivity;
import com.evvaro.chemi.entity.Niuyu;

class NiuyuPublishClickListener implements View.OnClickListener
{

    final NiuyuAdapter2 adapter;

    final Niuyu niuyu;
    NiuyuPublishClickListener(NiuyuAdapter2 adapter, Niuyu niuyu)
    {
        this.adapter = adapter;
        this.niuyu = niuyu;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, CarFriendPublishedActivity.class);
        intent.putExtra("info", niuyu);
        adapter.activity.startActivityForResult(intent, 2);
    }
}
