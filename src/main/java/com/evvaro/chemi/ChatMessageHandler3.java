/*
 * Receives chat messages posted to the group chat screen's handler and shows them in the open
 * room, keeping the list scrolled to the newest entry.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.entity.GroupChatVO;

/**
 * Adds an incoming chat to the list, and marks it read, only when its room id matches this room.
 */
class ChatMessageHandler3 extends Handler {
    final OfficalGroupChatActivity activity;

    ChatMessageHandler3(OfficalGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 0:
                GroupChatVO chat = (GroupChatVO)message.getData().getSerializable("chatVO");
                // The empty-string check keeps Integer.parseInt from getting an empty room id, and
                // the two room ids are compared as integers.
                if(chat != null && this.activity.roomId != null && chat.getRoomId() != null && !"".equals(chat.getRoomId()) && Integer.parseInt(chat.getRoomId()) == this.activity.roomId.intValue()) {
                    if(this.activity.chatAdapter != null) {
                        this.activity.chatAdapter.addMessage(chat);
                    }
                    // Marking a message read does not depend on the adapter, so a matching message
                    // is marked even before the list exists.
                    this.activity.chatManager.markReceivedMessageRead(chat);

                    if(this.activity.chatList != null && this.activity.chatAdapter != null) {
                        // Selects the last row, and with an empty adapter it selects row 0 instead
                        // of -1.
                        if(this.activity.chatAdapter.getCount() > 0) {
                            this.activity.chatList.setSelection(this.activity.chatAdapter.getCount() - 1);
                        } else {
                            this.activity.chatList.setSelection(this.activity.chatAdapter.getCount());
                        }
                    }
                }
            default:
        }
    }
}
