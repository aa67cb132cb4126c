/*
 * Search button handler that runs the owner fragment's keyword search with the search box's
 * current text.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

class SearchClickListener implements View.OnClickListener {


	final GroupListFragment2 owner;

	SearchClickListener(GroupListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		if (owner.searchEdit.getText().toString() != null)
			owner.searchGroups();
	}
}
