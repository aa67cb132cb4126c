/*
 * Takes the album list from the finished load task, appends it to the activity's albums and posts
 * code 1 to the refresh handler; an empty or missing list shows a toast instead.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class AlbumLoadCallback implements InflateListener {
	AlbumLoadCallback(ChoosePhoteActivity arg0) {
		activity=arg0;
	}
	public void doInflate() {
		ResponseData data = activity.loadTask.getResult();
		// A null result ends here silently, with no toast and no refresh.
		if (data != null) {
			List<GroupRoomVO> result = (List<GroupRoomVO>) data.get("albumList");
			if (result != null && result.size() > 0) {
				// Appends rather than replaces, so albums already in the list are kept.
				activity.albums.addAll(result);
				activity.refreshHandler.sendEmptyMessage(1);
			}
			else{
				CustomToast.showToastMessage(activity,
						"暂时没有相册哦，赶快新建吧！");
			}
		}
	}
private ChoosePhoteActivity activity;
}
