package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;

import java.util.List;

// 搜索加载的回调函数
class SearchLoadCallback implements InflateListener {
	/**
	 * Appends each non-empty result list to the activity's lists, then sends messages 0 to 4 so
	 * each section redraws.
	 */
	final HomeSearcLableActivity activity;

	SearchLoadCallback(HomeSearcLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// Lists are never cleared here, so a second search adds to the old results.
		List<Niuyu> list1 = activity.searchTask.getInfoList();
		if (list1 != null && list1.size() > 0) {
			activity.niuyuList.addAll(list1);
		}
		List<GroupRoomVO> list2 = activity.searchTask.getGroupRoomList();
		if (list2 != null && list2.size() > 0) {
			activity.groupRoomList.addAll(list2);
		}
		List<IndividualVO> list3 = activity.searchTask.getIndividualList();
		if (list3 != null && list3.size() > 0) {
			activity.individualList.addAll(list3);
		}
		List<IndividualThreadVO> list4 = activity.searchTask.getThreadList();
		if (list4 != null && list4.size() > 0) {
			activity.individualThreadList.addAll(list4);
		}
		List<IndividualThreadVO> list5 = activity.searchTask.getTradeList();
		if (list5 != null && list5.size() > 0) {
			activity.threadList.addAll(list5);
		}
		activity.handler.sendEmptyMessage(0);
		activity.handler.sendEmptyMessage(1);
		activity.handler.sendEmptyMessage(2);
		activity.handler.sendEmptyMessage(3);
		activity.handler.sendEmptyMessage(4);
	}
}
