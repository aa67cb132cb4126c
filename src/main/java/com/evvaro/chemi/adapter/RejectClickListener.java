/*
 * Click handler for a notice's reject button. It submits action 1 through the adapter, passing the
 * sender jid converted to text and the notice's message id.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.NoticeVO;

class RejectClickListener implements View.OnClickListener {

	final NoticeAdapter adapter;
	final NoticeVO notice;

	RejectClickListener(NoticeAdapter adapterin, NoticeVO noticeIn) {
		adapter = adapterin;
		notice = noticeIn;
	}

	public void onClick(View v) {
		adapter.submitAction(1, notice.getFromJid() + "", notice.getMessageId());
	}
}
