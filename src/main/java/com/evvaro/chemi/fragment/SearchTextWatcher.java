/*
 * Restores the industry list when the search box is emptied; typing text starts no search from
 * here.
 */
package com.evvaro.chemi.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {


	final GroupListFragment2 owner;

	SearchTextWatcher(GroupListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both the empty tip and the result list are hidden, leaving the industry list as the only
		// visible list.
		if (s.length() <= 0) {
			if ((owner.searchResults != null)
					&& (owner.searchResults.size() > 0))
				owner.searchResults.clear();
			owner.emptyText.setVisibility(View.GONE);
			owner.groupList.setVisibility(View.GONE);
			owner.industryList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {

	}
}
