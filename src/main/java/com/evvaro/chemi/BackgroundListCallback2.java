/*
 * Takes the group background list from the activity's coverTask, stores it in groupRooms and tells
 * the activity handler which case to show.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

/**
 * 加载群背景图片回调函数
 */
class BackgroundListCallback2 implements InflateListener {
	final GroupPhoteManAgeActivity activity;

	BackgroundListCallback2(GroupPhoteManAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData data = activity.coverTask.getResult();
		if (data != null) {
			List list = (List) data.get("backgroundList");
			// Message 2 follows a non-empty list and message 3 an empty or absent one; a null
			// reply sends no message at all.
			if (list != null && list.size() > 0) {
				activity.groupRooms = list;
				activity.handler.sendEmptyMessage(2);
			} else {
				activity.handler.sendEmptyMessage(3);
			}
		}
	}
}
