/*
 * Click handler for a notice's accept button. It submits action 0 through the adapter, passing the
 * sender jid converted to text and the notice's message id.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.NoticeVO;

class AcceptClickListener implements View.OnClickListener {

	final NoticeAdapter adapter;
	final NoticeVO notice;

	AcceptClickListener(NoticeAdapter adapterin, NoticeVO noticeIn) {
		adapter = adapterin;
		notice = noticeIn;
	}

	public void onClick(View v) {
		adapter.submitAction(0, notice.getFromJid() + "", notice.getMessageId());
	}
}
