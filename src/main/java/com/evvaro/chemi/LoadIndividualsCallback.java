/*
 * Applies a finished friend search to AddCarFriendsActivity, storing the matches and then sending
 * message 1 to the handler.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.ArrayList;
import java.util.List;

class LoadIndividualsCallback implements InflateListener {
	final AddCarFriendsActivity activity;
	final String keyword;
	LoadIndividualsCallback(AddCarFriendsActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}
	@Override
	public void doInflate() {
		// Runs only while loaded is false and the activity's searchKeyword differs from this
		// callback's keyword; searchKeyword then becomes the task's lastKeyword.
		if (!activity.loaded && !activity.searchKeyword.equals(keyword)) {
			activity.searchKeyword = activity.searchTask.lastKeyword;
			List<IndividualVO> newNiurenVoList = activity.searchTask.getIndividualVos();
			// No results still yield an empty list, and the no-data text replaces the result list.
			if (newNiurenVoList == null || newNiurenVoList.size() == 0) {
				newNiurenVoList = new ArrayList<IndividualVO>();
				activity.countView.setText(activity.getResources().getText(R.string.tip_no_data));
				activity.countView.setVisibility(View.VISIBLE);
				activity.searchListView.setVisibility(View.GONE);
			}
			activity.matchedFriends = newNiurenVoList;
			activity.handler.sendEmptyMessage(1);
		}
	}
}
