/*
 * Opens the thread detail screen for a row. It looks up the thread by position in the adapter's
 * current list at click time and starts the screen for a result with request code 2.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.CarFriendsCircleDetailActivity;

class ThreadDetailClickListener implements View.OnClickListener {
    final IndividualThreadAdapter adapter;
    final int position;

    ThreadDetailClickListener(IndividualThreadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(adapter.activity, CarFriendsCircleDetailActivity.class);
        intent.putExtra("apiVO", adapter.threads.get(position));
        adapter.activity.startActivityForResult(intent, 2);
    }
}
