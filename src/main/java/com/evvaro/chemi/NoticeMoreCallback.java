/*
 * Handles a further notice page: new notices are appended and the adapter is notified, or
 * load-more is switched off with an end-of-list toast. The refresh time is updated whenever a
 * response came back.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.List;

class NoticeMoreCallback implements InflateListener{
	final GroupNoticeActivity activity;

	NoticeMoreCallback(GroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData resp = activity.noticeTask.getResult();
		if (resp != null) {
			List result = (List) resp.get("noticeList");
			if (result != null && result.size() > 0) {
				activity.notices.addAll(result);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.listView.setPullLoadEnable(false);
				CustomToast.showToastMessage(activity, "已到末尾");
			}
			activity.updateRefreshTime();
		}
	}
}
