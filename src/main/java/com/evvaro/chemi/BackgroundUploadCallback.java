/*
 * Checks the reply of the activity's uploadTask after a group background upload.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

/**
 * 上传群背景图片回调函数
 */
class BackgroundUploadCallback implements InflateListener {
	final GroupPhoteManAgeActivity activity;

	BackgroundUploadCallback(GroupPhoteManAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData data = activity.uploadTask.getResult();
		if (data != null) {
			List list = (List) data.get("backgroundImageList");
			// Success is judged only by a non-empty backgroundImageList: the screen is left
			// through onBackPressed and a toast confirms, an empty or missing list shows a failure
			// toast, and a null reply shows nothing.
			if (list != null && list.size() > 0) {
				activity.onBackPressed();
				CustomToast.showToastMessage(activity, "上传图片成功!");
			} else {
				CustomToast.showToastMessage(activity, "上传图片失败!");
			}
		}
	}
}
