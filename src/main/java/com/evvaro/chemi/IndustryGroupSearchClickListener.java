/*
 * Starts a group search through the activity on each click of the bound view; the search text is
 * not passed here.
 */
package com.evvaro.chemi;

import android.view.View;

class IndustryGroupSearchClickListener implements View.OnClickListener {
    final IndustryGroupListActivity activity;
    IndustryGroupSearchClickListener(IndustryGroupListActivity imageViewPageActivity) {
        this.activity = imageViewPageActivity;
    }

    @Override
    public void onClick(View v) {
        if(activity.searchEdit.getText().toString()!=null){
            activity.searchGroups();
        }
    }
}
