/*
 * Handles a further album page: new albums are appended and the adapter is notified, or an
 * end-of-list toast is shown. Either way, the footer refresh ends.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class AlbumMoreCallback implements InflateListener {
	final GroupPhoneActivity activity;

	AlbumMoreCallback(GroupPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData resp = activity.albumTask.getResult();
		if (resp != null) {
			List result = (List) resp
					.get("albumList");
			if (result != null && result.size() > 0) {
				activity.albums.addAll(result);
				// The adapter must already exist from the first page.
				activity.adapter.notifyDataSetChanged();
			} else {
				CustomToast.showToastMessage(activity, "已到末尾");
			}
			activity.refreshView.onFooterRefreshComplete();
		}
	}
}
