/*
 * Click handler that opens the forward-detail screen for one thread, using the owning adapter's
 * package-visible activity and the thread object captured when the row was bound.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.CarFriendsCircleZhuanfaDetailActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class ForwardDetailClickListener implements View.OnClickListener {
    final IndividualThreadAdapter adapter;
    final IndividualThreadVO thread;

    ForwardDetailClickListener(IndividualThreadAdapter adapter, IndividualThreadVO thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CarFriendsCircleZhuanfaDetailActivity.class);
        // The receiving screen reads the thread under the key "apiVO".
        intent.putExtra("apiVO", thread);
        adapter.activity.startActivity(intent);
    }
}
