/*
 * Sends an animated-emoji chat message when a GIF emoji is picked on the emoji keyboard. It builds
 * the message from the emoji key, stores it, sends it, appends it to the chat list and scrolls to
 * the bottom. Backspace on the GIF panel does nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.EmojiKeyboard.GifEventListener;

class ChatGifEventListener implements GifEventListener {
    final ChatActivity activity;

    ChatGifEventListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGifBackspace() {
    }

    @Override
    public void onGifEmojiSelected(String key) {
        ChatVO chatVO = this.activity.chatManager.createChatObject(AppPrefs.getMobile(),
                this.activity.toJid, key, null, null, null);
        // The type is stored as the ordinal of ChatVO.Type.dynamicimage, so reordering that enum
        // changes the stored number.
        chatVO.setType(ChatVO.Type.dynamicimage.ordinal());
        // 更新DB
        this.activity.chatManager.updateOrAdd(chatVO);
        this.activity.chatManager.sendMessage(chatVO);
        this.activity.chatAdapter.addMessage(chatVO);
        // The selection is set at once and the runnable is posted to run after the current layout
        // pass, so the newly added last row is reached.
        this.activity.chatListView.setSelection(this.activity.chatAdapter.getCount() - 1);
        this.activity.chatListView.post(
                // 发表情后，消息记录定位到底部
                new ListScrollRunnable(this));
    }
}
