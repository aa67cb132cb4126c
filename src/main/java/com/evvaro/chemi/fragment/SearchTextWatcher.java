package com.evvaro.chemi.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {


	final GroupListFragment2 owner;

	SearchTextWatcher(GroupListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Clearing the text clears the results and goes back to the industry list. Non-empty text
		// does not search by itself.
		if (s.length() <= 0) {
			if ((owner.searchResults != null)
					&& (owner.searchResults.size() > 0))
				owner.searchResults.clear();
			owner.emptyText.setVisibility(8);
			owner.groupList.setVisibility(8);
			owner.industryList.setVisibility(0);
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
