/*
 * Rebuilds the brand list display after brand data arrives: it makes a section indexer from the
 * letter counts and attaches or refreshes the list adapter.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;

import com.evvaro.chemi.adapter.CarBrandAdapter;
import com.evvaro.chemi.view.MySectionIndexer;

class CarBrandHandler2 extends Handler {
    final OfficalCarBrandActivity activity;

    CarBrandHandler2(OfficalCarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The indexer is rebuilt on every message, so it reflects letterCounts as filled by the
        // response handler.
        this.activity.sectionIndexer = new MySectionIndexer(this.activity.letters, this.activity.letterCounts);
        // The adapter is made once and is only notified after that, keeping the shownBrands list
        // it was given at creation.
        if(this.activity.brandAdapter == null) {
            this.activity.brandAdapter = new CarBrandAdapter(this.activity.shownBrands, this.activity.sectionIndexer, this.activity.getApplicationContext());
            this.activity.listView.setAdapter(this.activity.brandAdapter);
        } else {
            this.activity.brandAdapter.notifyDataSetChanged();
        }

        this.activity.listView.setOnScrollListener(this.activity.brandAdapter);
        this.activity.listView.setPinnedHeaderView(LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.item_pinned_header, this.activity.listView, false));
        super.handleMessage(message);
    }
}
