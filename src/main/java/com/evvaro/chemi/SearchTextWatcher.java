/*
 * Reacts to search-box edits for whichever of the two screens built it. Exactly one of the two
 * activity fields is non-null, chosen by the constructor. The invite screen filters in
 * onTextChanged, and the search screen acts in afterTextChanged.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search box watcher of two screens: the expert/article search (SearcIActivity) searches again
 * whenever the keyword changes, the invite screen (YaoQingNewMemberActivity) filters its members.
 */
class SearchTextWatcher implements TextWatcher {
	final SearcIActivity searchActivity;
	final YaoQingNewMemberActivity memberActivity;

	SearchTextWatcher(SearcIActivity activity) {
		this.searchActivity = activity;
		this.memberActivity = null;
	}

	SearchTextWatcher(YaoQingNewMemberActivity activity) {
		this.searchActivity = null;
		this.memberActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filters on the raw, untrimmed text. With no members loaded, only the empty view is
		// hidden.
		if (memberActivity != null) {
			memberActivity.emptyView.setVisibility(View.GONE);
			if (memberActivity.allMembers != null && memberActivity.allMembers.size() > 0) {
				memberActivity.filterMembers(s.toString());
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (searchActivity == null) {
			return;
		}
		String text = s.toString().trim();
		if (text.length() == 0) {
			// An empty box clears the results of the last search.
			searchActivity.keyword = "";
			searchActivity.results.clear();
			searchActivity.resultList.setVisibility(View.GONE);
			searchActivity.emptyLayout.setVisibility(View.GONE);
		} else if (!text.equals(searchActivity.keyword)) {
			searchActivity.search();
		}
	}
}
