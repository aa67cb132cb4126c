/*
 * Reacts to every edit of the search field. Non-empty text starts a search and switches the screen
 * into search mode; clearing the text leaves search mode.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NiurenPaihangSearchWatcher implements TextWatcher {
    final NiurenPaihangActivity activity;

    NiurenPaihangSearchWatcher(NiurenPaihangActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Clearing the field empties the results, restores the ranking title, hides the sort
        // layout and shows the order layout again.
        if (s.length() <= 0) {
            this.activity.searchResults.clear();
            this.activity.titleBar.setTitle("\u725b\u4eba\u6392\u884c");
            this.activity.sortLayout.setVisibility(View.GONE);
            this.activity.orderLayout.setVisibility(View.VISIBLE);
            return;
        }
        // search runs on every change, so typing three characters starts three searches.
        this.activity.search();
        this.activity.titleBar.setTitle("\u641c\u7d22\u7ed3\u679c");
        this.activity.sortLayout.setVisibility(View.VISIBLE);
        this.activity.orderLayout.setVisibility(View.GONE);
    }
}
