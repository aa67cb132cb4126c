/*
 * Handles a finished search. The loading dialog is always dismissed, and the result is dropped if
 * the screen is back in ranking mode or this keyword is already shown. Otherwise the task's last
 * keyword is recorded, an empty result becomes an empty list with the empty view, and message 1
 * asks PopularityHandler to display it.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.ArrayList;
import java.util.List;

class SearchCallback implements InflateListener {
	final PopularitylistActivity activity;
	final String keyword;
	
	SearchCallback(PopularitylistActivity a, String k) {
		activity = a;
		keyword = k;
	}
	
	@Override
	public void doInflate() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		
		if (activity.searchMode || activity.keyword.equals(keyword)) {
			return;
		}
		
		activity.keyword = activity.searchTask.lastKeyword;
		List<IndividualVO> individuals = activity.searchTask.getIndividualVos();
		if (individuals == null || individuals.size() == 0) {
			individuals = new ArrayList<IndividualVO>();
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.searchListView.setVisibility(View.GONE);
		}
    	activity.searchResults = individuals;
    	activity.handler.sendEmptyMessage(1);
	}
}
