/*
 * Collects one search reply from the activity's searchTask into the five result lists of
 * HomeSearcLableActivity, then asks SearchResultHandler to redraw each section.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;

import java.util.List;

// 搜索加载的回调函数
class SearchLoadCallback implements InflateListener {
	final HomeSearcLableActivity activity;

	SearchLoadCallback(HomeSearcLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		// The loading dialog is closed even when the reply holds nothing.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		List<Niuyu> niuyus = activity.searchTask.getInfoList();
		// Results are appended, not replaced, so lists that already hold items keep them; a null
		// or empty part leaves its list alone.
		if (niuyus != null && niuyus.size() > 0) {
			activity.niuyuList.addAll(niuyus);
		}
		List<GroupRoomVO> groupRooms = activity.searchTask.getGroupRoomList();
		if (groupRooms != null && groupRooms.size() > 0) {
			activity.groupRoomList.addAll(groupRooms);
		}
		List<IndividualVO> individuals = activity.searchTask.getIndividualList();
		if (individuals != null && individuals.size() > 0) {
			activity.individualList.addAll(individuals);
		}
		List<IndividualThreadVO> threads = activity.searchTask.getThreadList();
		if (threads != null && threads.size() > 0) {
			activity.individualThreadList.addAll(threads);
		}
		List<IndividualThreadVO> trades = activity.searchTask.getTradeList();
		if (trades != null && trades.size() > 0) {
			activity.threadList.addAll(trades);
		}
		// Messages 0 to 4 each redraw one section; all five are sent even for empty lists so that
		// those sections get hidden.
		activity.handler.sendEmptyMessage(0);
		activity.handler.sendEmptyMessage(1);
		activity.handler.sendEmptyMessage(2);
		activity.handler.sendEmptyMessage(3);
		activity.handler.sendEmptyMessage(4);
	}
}
