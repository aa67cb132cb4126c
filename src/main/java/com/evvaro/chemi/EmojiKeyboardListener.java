/*
 * Connects the emoji keyboard to OfficalGroupChatActivity's message input. Backspace presses and
 * emoji picks both act on that one input field through EmojiKeyboard's static helpers.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.view.EmojiKeyboard;

class EmojiKeyboardListener implements EmojiKeyboard.EventListener {
    final OfficalGroupChatActivity activity;

    EmojiKeyboardListener(OfficalGroupChatActivity activity) {
        this.activity = activity;
    }

    public void onBackspace() {
        EmojiKeyboard.backspace(activity.messageInput);
    }

    public void onEmojiSelected(String emoji) {
        EmojiKeyboard.input(activity.messageInput, emoji);
    }
}
