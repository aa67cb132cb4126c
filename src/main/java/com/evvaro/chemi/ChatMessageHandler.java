/*
 * Main-thread handler that appends an incoming chat message. Message 0 carries a ChatVO serialized
 * under "chatVO" in its data bundle; it is added to the adapter and the list jumps to it. Other
 * codes are ignored.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.entity.ChatVO;

class ChatMessageHandler extends Handler {
    final ChatActivity activity;

    ChatMessageHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 在handler中更新 UI
                Bundle bundle = msg.getData();
                ChatVO chatVO = (ChatVO) bundle.getSerializable("chatVO");
                // chatAdapter must already exist, as created in ChatListHandler. A message
                // arriving before that would throw NullPointerException.
                activity.chatAdapter.addMessage(chatVO);
                activity.chatListView.setSelection(this.activity.chatAdapter.getCount() - 1);
                break;
            default:
                break;
        }
    }
}
