/*
 * Main-thread handler for a pushed notice. Message 0 carries a NoticeVO under "obj"; it is
 * converted for display, added to NoticeList with false, and the list is refreshed with the empty
 * view hidden.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.session.NoticeList;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.entity.NoticeVO;

class NewNoticeHandler extends Handler {
	final NoticeListFragment fragment;
	NewNoticeHandler(NoticeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			NoticeVO noticeNew = (NoticeVO) (msg.getData()
					.getSerializable("obj"));
			if (noticeNew != null) {
				// A null conversion result is ignored, and the list stays unchanged.
				NoticeEntity4UI ne2 = fragment.noticeManager.toNoticeEntity4UI(
						noticeNew, 1);
				if (ne2 != null) {
					NoticeList.putNotice(ne2, false);

					NoticeList.refreshList(fragment.noticeAdapter);
					fragment.emptyView.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
}
