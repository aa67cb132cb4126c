/*
 * Main-thread handler that shows the loaded chat history. On the first message it creates the
 * ChatAdapter, attaches it, jumps to the newest message, pauses image loading while scrolling and
 * starts watching layout changes for the keyboard. Later messages only refresh the adapter. Every
 * message then marks received messages as read.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.adapter.ChatAdapter;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.ArrayList;

class ChatListHandler extends Handler {
    final ChatActivity activity;

    ChatListHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null adapter marks the first call; after this branch sets chatAdapter, later calls
        // take the refresh path.
        if (this.activity.chatAdapter == null) {
            // If no messages have loaded, an empty list is passed so the adapter is never given
            // null.
            this.activity.chatAdapter = new ChatAdapter(this.activity,
                    this.activity.chatMessages == null ? new ArrayList<ChatVO>()
                            : this.activity.chatMessages,
                    AppPrefs.getMobile(), this.activity.toJid,
                    this.activity.toAccountId);
            this.activity.chatListView.setAdapter(this.activity.chatAdapter);
            this.activity.chatListView
                    .setSelection(this.activity.chatAdapter.getCount() - 1);
            // The two true flags pause image loading both while the list scrolls and while it
            // flings.
            this.activity.chatListView.setOnScrollListener(new PauseOnScrollListener(ImageDisplayHelper.getInstance(activity).imageLoader, true, true));
            // The keyboard listener is added only on the first pass, so it is registered once
            // rather than on every refresh.
            this.activity.rootLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            // 监听键盘的弹出和收起
                            new ChatKeyboardLayoutListener(this));
        } else {
            this.activity.chatAdapter.notifyDataSetChanged();
        }
        // 更新所有消息状态为已读
        this.activity.chatManager.markAllReceivedMessagesRead(this.activity.chatMessages);
    }
}
