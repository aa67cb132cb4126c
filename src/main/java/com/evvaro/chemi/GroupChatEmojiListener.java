/*
 * Connects the emoji keyboard to the chat input box: backspace deletes from it and a chosen emoji
 * code is inserted into it, both through EmojiKeyboard's static helpers.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.view.EmojiKeyboard;
import com.evvaro.chemi.view.EmojiKeyboard.EventListener;

class GroupChatEmojiListener implements EventListener {
	final CommonGroupChatActivity activity;

	GroupChatEmojiListener(CommonGroupChatActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onBackspace() {
		EmojiKeyboard.backspace(activity.inputEdit);
	}

	@Override
	public void onEmojiSelected(String emojiCode) {
		EmojiKeyboard.input(activity.inputEdit, emojiCode);
	}
}
