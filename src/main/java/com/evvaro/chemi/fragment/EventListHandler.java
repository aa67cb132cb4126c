/*
 * Applies the outcome of an event-list load on the handler's thread: message 0 means rows were
 * added and message 1 means the load brought none. The adapter wraps the fragment's own activities
 * list, so after the first load a notifyDataSetChanged is enough to show appended rows.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.NearbyActivityAdapter;

class EventListHandler extends Handler {
    final EventListFragment fragment;

    EventListHandler(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // On the first successful load the adapter does not exist yet, so the loading
                // dialog is closed and the adapter is built over the shared list.
                if (fragment.adapter == null) {
                    if (fragment.loadingDialog != null
                            && fragment.loadingDialog.isShowing()) {
                        fragment.loadingDialog.dismiss();
                    }
                    fragment.adapter = new NearbyActivityAdapter(fragment.getActivity(),
                            fragment.activities);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.emptyView.setVisibility(View.GONE);
                break;
            case 1:
                // An empty result shows the empty view only when nothing has been loaded at all.
                // With rows already shown, a later empty page leaves them visible.
                if (fragment.activities.size() == 0) {
                    if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                        fragment.loadingDialog.dismiss();
                    }
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
