/*
 * Turns a chat record posted to the notice list fragment into a conversation notice. Message what
 * 0 carries the record under "obj". The notice is keyed by the other party and counted as one
 * unread unless marked read. It is stored in NoticeList and the adapter is refreshed.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.NoticeList;

class ChatNoticeHandler extends Handler {

	private final NoticeListFragment chatFragment;

	ChatNoticeHandler(NoticeListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ChatVO chatVO = (ChatVO) msg.getData().getSerializable("obj");
			if (chatVO != null) {
				String friendId = null;
				// When the current user's mobile sent the record, the peer is the recipient;
				// otherwise it is the sender. The comparison ignores case.
				if (chatVO.getFromJid().equalsIgnoreCase(AppPrefs.getMobile())) {
					friendId = chatVO.getToJid();
				} else {
					friendId = chatVO.getFromJid();
				}
				if (friendId != null) {
					int unreadMsgCnt = 1;
					if (chatVO.getToRead() != null
							&& chatVO.getToRead().intValue() == 1) {
						unreadMsgCnt = 0;
					}
					NoticeList.putNotice(this.chatFragment.noticeManager
							.toNoticeEntity4UI(friendId, chatVO, unreadMsgCnt), false);
					NoticeList.refreshList(this.chatFragment.noticeAdapter);
				}
			}
			// This runs even when no record is attached, so any what 0 message hides the empty
			// placeholder.
			this.chatFragment.emptyView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
