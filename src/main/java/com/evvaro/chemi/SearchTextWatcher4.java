/*
 * Watches the search box and acts only when it becomes empty. It then switches back to the ranking
 * list: it sets searchMode, clears searchResults, restores the title, shows resultListView and
 * hides the search list and empty view.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher4 implements TextWatcher {
	final PopularitylistActivity activity;
	
	SearchTextWatcher4(PopularitylistActivity a) {
		activity = a;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	    int after) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() <= 0) {
			activity.searchMode = true;
			activity.searchResults.clear();
			activity.titleBar.setTitle("人气榜");
			activity.searchListView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
			activity.resultListView.setVisibility(View.VISIBLE);
		}
	}
}
