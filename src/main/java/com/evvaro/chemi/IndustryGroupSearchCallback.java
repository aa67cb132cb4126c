package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;

/**
 * Shows search results, or the hint text when the task returns null or an empty list.
 */
class IndustryGroupSearchCallback implements InflateListener {

    final IndustryGroupListActivity activity;
    IndustryGroupSearchCallback(IndustryGroupListActivity imageViewPageActivity) {
        this.activity = imageViewPageActivity;
    }

    @Override
    public void doInflate() {
        activity.searchResults = activity.searchTask.getGroups();
        // An empty list shows the hint text, since the handler would leave the old adapter in
        // place.
        if(activity.searchResults!=null && !activity.searchResults.isEmpty()){
            activity.searchHintText.setVisibility(View.GONE);
            activity.secondListView.setVisibility(View.VISIBLE);
            activity.firstListView.setVisibility(View.GONE);
            activity.handler.sendEmptyMessage(1);
        }else{
            activity.searchHintText.setVisibility(View.VISIBLE);
            activity.firstListView.setVisibility(View.GONE);
            activity.secondListView.setVisibility(View.GONE);
        }
    }
}
