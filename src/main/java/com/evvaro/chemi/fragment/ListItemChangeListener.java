package com.evvaro.chemi.fragment;

import com.evvaro.chemi.adapter.PageClickCallback;

/**
 * Page click callback that ignores every click.
 */
class ListItemChangeListener implements PageClickCallback {

	final GroupDetailFragment2 fragment;

	ListItemChangeListener(GroupDetailFragment2 fragment1) {
		super();
		this.fragment = fragment1;
	}

    @Override
    public void onItemClick(int index) {
	}

}
