/*
 * Stores the loaded group types in the activity and posts code 0 to its refresh handler, or shows
 * a toast when nothing came back.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class GroupTypeLoadCallback implements InflateListener {
	GroupTypeLoadCallback(ChooseGroupTypeActivity arg0) {
		activity=arg0;
	}
	public void doInflate() {
		List<GroupRoomVO>  result = activity.loadTask.getGroupList();
		if (result != null && result.size() > 0) {
			// The list is replaced, not merged, and only a non-empty result reaches the handler.
			activity.groupTypes = result;
			activity.refreshHandler.sendEmptyMessage(0);
		}
		else{
			CustomToast.showToastMessage(activity,
					"暂时还没有分类，重新刷新试试！");
		}
	}
private ChooseGroupTypeActivity activity; 
}
