/*
 * Handles a refreshed ranking or search list. A non-empty result replaces personalSortList and is
 * shown, and pull-to-load-more is enabled only when at least 10 entries came back. An empty or
 * null result shows the empty view with a message that depends on type; for any type other than 0,
 * both lists are also hidden.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.List;

class RefreshCallback implements InflateListener {
	final PopularitylistActivity activity;
	final int type;
	
	RefreshCallback(PopularitylistActivity a, int t) {
		activity = a;
		type = t;
	}
	
	@Override
	public void doInflate() {
		activity.updateRefreshTime();
		activity.listTask.getResponse();
		List<IndividualVO> individuals = activity.listTask.getIndividualList();
		if (individuals != null && individuals.size() > 0) {
			activity.personalSortList = activity.listTask.getIndividualList();
			activity.showPersonalSortList(activity.personalSortList);
			// fewer than a full page means there is nothing more to load
			if (activity.personalSortList !=  null && activity.personalSortList.size() < 10) {
				activity.resultListView.setPullLoadEnable(false);	
			} else {
				activity.resultListView.setPullLoadEnable(true);
			}
		} else {
			if (type == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.emptyView.setText("暂无数据，刷新试试？");
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.emptyView.setText("非常抱歉！暂无相关搜索");
				activity.searchListView.setVisibility(View.GONE);
				activity.resultListView.setVisibility(View.GONE);
			}
		}
	}
}
