/*
 * Sends a chosen animated emoji as a group chat message. It builds the message object, passes it
 * to saveMessage, sends it as JSON to the room, and adds it to the chat list.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.GroupChatVO.Type;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonUtil;
import com.evvaro.chemi.view.EmojiKeyboard.GifEventListener;

class GroupChatGifListener implements GifEventListener {
	final CommonGroupChatActivity activity;

	GroupChatGifListener(CommonGroupChatActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onGifBackspace() {
	}

	@Override
	public void onGifEmojiSelected(String gifName) {

		GroupChatVO gcVO = activity.chatManager.createChatObject(AppPrefs.getMobile(), activity.roomId + "", gifName, null, null, null);
		// The type is stored as the ordinal of Type.dynamicimage, so reordering that enum would
		// change the value that is sent.
		gcVO.setType(Type.dynamicimage.ordinal());
		activity.chatManager.saveMessage(gcVO);

		activity.chatManager.sendMessage(JsonUtil.toJsonString(gcVO), activity.roomId);
		activity.chatAdapter.addMessage(gcVO);
		// Scrolls to the last row so the new message is in view.
		activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);

	}
}
