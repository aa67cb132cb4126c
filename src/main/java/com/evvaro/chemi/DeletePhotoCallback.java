/*
 * Applies the reply of a group background delete started by GroupPhotoAdapter.deletePhoto, reading
 * it from the adapter's deleteTask.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

// 删除群背景图片回调函数
class DeletePhotoCallback implements InflateListener {
	final GroupPhotoAdapter adapter;
	final int position;

	DeletePhotoCallback(GroupPhotoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void doInflate() {
		ResponseData data = adapter.deleteTask.getResult();
		// On code 1, the photo at the position captured when its row was drawn is removed from the
		// activity's photos.
		if (data.getCode() == 1) {
			adapter.notifyDataSetChanged();
			adapter.activity.photos.remove(position);
			// coverPhoto is put back at the end if it went missing, so it stays the last item,
			// which GroupPhotoItemClickListener treats as the picker trigger.
			if (!adapter.activity.photos.contains(adapter.activity.coverPhoto)) {
				adapter.activity.photos.add(adapter.activity.photos.size(), adapter.activity.coverPhoto);
			}
			CustomToast.showToastMessage(adapter.activity, "" + data.getMessage());
		} else {
			CustomToast.showToastMessage(adapter.activity, "删除失败");
		}
	}
}
