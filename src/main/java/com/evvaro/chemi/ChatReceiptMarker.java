/*
 * Runs on the main thread and scans the adapter rows in order, updating and saving only the first
 * message whose id matches; with no match, or no list yet, nothing changes.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.ChatVO;

/**
 * Marks the shown message whose messageId (its packet id) is the receipt's id as received and
 * saves it.
 */
class ChatReceiptMarker implements Runnable {
	final ChatActivity activity;
	final String messageId;

	ChatReceiptMarker(ChatActivity activity, String messageId) {
		this.activity = activity;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		if (activity.chatAdapter == null) {
			return;
		}
		for (int i = 0; i < activity.chatAdapter.getCount(); i++) {
			ChatVO vo = (ChatVO) activity.chatAdapter.getItem(i);
			// messageId is never null here, because ChatReceiptListener only posts non-null ids.
			if (vo != null && messageId.equals(vo.getMessageId())) {
				vo.setIsReceived(ChatVO.IsReceived.received.ordinal());
				activity.chatManager.updateSendMessage(vo);
				return;
			}
		}
	}
}
