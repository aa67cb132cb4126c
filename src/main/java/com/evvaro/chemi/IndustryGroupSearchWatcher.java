/*
 * Watches the search box. Only when the box becomes empty does it discard the search results and
 * switch back from the result list to the full group list; typing text starts no search.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class IndustryGroupSearchWatcher implements TextWatcher {
    final IndustryGroupListActivity activity;
    IndustryGroupSearchWatcher(IndustryGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(editable.length() <= 0){
            if(activity.searchResults!=null && activity.searchResults.size()>0){
                // The list is cleared in place, so any other holder of the same list object also
                // sees it empty.
                activity.searchResults.clear();
            }
            activity.searchHintText.setVisibility(View.GONE);
            activity.secondListView.setVisibility(View.GONE);
            activity.firstListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
