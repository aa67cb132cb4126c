/*
 * Handles the first album page once the activity's albumTask finishes: returned albums are
 * appended and the handler is sent message 1 to redraw. An empty or missing list shows a toast
 * chosen by the user's joined state instead.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class AlbumLoadCallback2 implements InflateListener {
	final GroupPhoneActivity activity;

	AlbumLoadCallback2(GroupPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData resp = activity.albumTask.getResult();
		if (resp != null) {
			List result = (List) resp.get("albumList");
			if (result != null && result.size() > 0) {
				activity.albums.addAll(result);
				activity.handler.sendEmptyMessage(1);
				// Fewer than 3 results end the footer refresh here.
				if (result.size() < 3) {
					activity.refreshView.onFooterRefreshComplete();
				}
			} else {
				if (activity.joinedState.intValue() == GroupRoomVO.Joined.joined.ordinal()) {
					CustomToast.showToastMessage(activity, "目前还没有相册，赶快添加吧！");
				} else {
					CustomToast.showToastMessage(activity, "该群还没有上传照片！");
				}
			}
		}
	}
}
