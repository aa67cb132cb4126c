/*
 * Routes emoji keyboard events into the chat input field: a chosen emoji is inserted through
 * EmojiKeyboard.input, and backspace deletes through EmojiKeyboard.backspace.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.view.EmojiKeyboard;

class ChatEmojiListener implements EmojiKeyboard.EventListener {

    final ChatActivity activity;

    ChatEmojiListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    public void onBackspace() {
        EmojiKeyboard.backspace(activity.inputEdit);
    }

    public void onEmojiSelected(String emoji) {
        EmojiKeyboard.input(activity.inputEdit, emoji);
    }
}
