/*
 * Page-click callback bound to the group detail fragment; item clicks are received and ignored,
 * with no state changed.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.adapter.PageClickCallback;

class ListItemChangeListener implements PageClickCallback {

	final GroupDetailFragment2 fragment;

	ListItemChangeListener(GroupDetailFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

    @Override
    public void onItemClick(int index) {
	}

}
