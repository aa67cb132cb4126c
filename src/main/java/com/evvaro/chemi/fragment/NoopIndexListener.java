/*
 * Page-click callback that ignores every click; it holds the fragment but never uses it.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.adapter.PageClickCallback;

class NoopIndexListener implements PageClickCallback {
    final GroupDetailFragment fragment;

    NoopIndexListener(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int itemIndex) {
    }
}
