/*
 * Handles the first notice page: returned notices are appended, the list is shown and message 1 is
 * sent for redrawing. No notices hides the list and shows a placeholder text instead.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

class NoticeLoadCallback implements InflateListener {
	final GroupNoticeActivity activity;

	NoticeLoadCallback(GroupNoticeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void doInflate() {
		ResponseData resp = activity.noticeTask.getResult();
		if (resp != null) {
			List result = (List) resp.get("noticeList");
			if (result != null && result.size() > 0) {
				activity.lastUpdateView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				activity.notices.addAll(result);
				activity.handler.sendEmptyMessage(1);
				// Load-more is enabled only when at least 10 notices are held; for example, 7
				// turns it off and 10 turns it on.
				if (activity.notices.size() < 10) {
					activity.listView.setPullLoadEnable(false);
				} else {
					activity.listView.setPullLoadEnable(true);
				}
			} else {
				activity.lastUpdateView.setVisibility(View.VISIBLE);
				activity.lastUpdateView.setText("非常抱歉，暂时还没有公告！");
				activity.listView.setVisibility(View.GONE);
			}
		}
	}
}
