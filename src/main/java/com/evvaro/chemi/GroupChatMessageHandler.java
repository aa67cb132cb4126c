/*
 * Shows an incoming group chat message: code 0 carries it as the serializable "chatVO" in the
 * bundle; it is appended to the list, scrolled into view and marked read.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.entity.GroupChatVO;

class GroupChatMessageHandler extends Handler {
	GroupChatMessageHandler(CommonGroupChatActivity arg0) {
		activity=arg0;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Bundle data = msg.getData();
			// Other codes are ignored; a missing "chatVO" yields null, which is passed on
			// unchanged.
			GroupChatVO vo = (GroupChatVO) data.getSerializable("chatVO");
			activity.chatAdapter.addMessage(vo);
			activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);
			activity.chatManager.markReceivedMessageRead(vo);
			activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);
			break;
		}
	}
	private CommonGroupChatActivity activity;
}
