/*
 * Applies the result of a nearby-event load: message 0 installs a fresh adapter over the
 * fragment's current list and hides the empty view, and message 1 shows the empty view. A new
 * adapter is needed because the callback swaps in a different list object rather than filling the
 * old one.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.NearbyActivityAdapter;

class EventPageHandler extends Handler {
    final EventPageFragment fragment;

    EventPageHandler(EventPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (fragment.adapter == null) {
                    fragment.adapter = new NearbyActivityAdapter(fragment.getActivity(),
                            fragment.activities);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    // Later loads replace the fragment's list, so the adapter is rebuilt on it.
                    fragment.adapter = new NearbyActivityAdapter(fragment.getActivity(),
                            fragment.activities);
                    fragment.listView.setAdapter(fragment.adapter);
                }
                fragment.emptyView.setVisibility(View.GONE);
                break;
            case 1:
            		// Leaves any list already shown in place; only the empty view is made visible.
            		fragment.emptyView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
