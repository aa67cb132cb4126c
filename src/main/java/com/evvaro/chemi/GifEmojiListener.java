/*
 * Sends a picked GIF emoji to the group chat. It builds a chat object from the user's mobile
 * number, the room id and the GIF url, then saves it locally, sends it as JSON, adds it to the
 * adapter and scrolls to it. The GIF backspace event is ignored.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonUtil;
import com.evvaro.chemi.view.EmojiKeyboard;

class GifEmojiListener implements EmojiKeyboard.GifEventListener {
    final OfficalGroupChatActivity activity;

    GifEmojiListener(OfficalGroupChatActivity activity) {
        this.activity = activity;
    }

    public void onGifEmojiSelected(String url) {
        GroupChatVO message = activity.chatManager.createChatObject(AppPrefs.getMobile(),
                String.valueOf(activity.roomId), url, null, null, null);
        // The type is stored as the enum's ordinal, so reordering GroupChatVO.Type would change
        // the value that is saved and sent.
        message.setType(GroupChatVO.Type.dynamicimage.ordinal());
        activity.chatManager.saveMessage(message);
        activity.chatManager.sendMessage(JsonUtil.toJsonString(message), activity.roomId);
        activity.chatAdapter.addMessage(message);
        activity.chatList.setSelection(activity.chatAdapter.getCount() - 1);
    }

    public void onGifBackspace() {
    }
}
