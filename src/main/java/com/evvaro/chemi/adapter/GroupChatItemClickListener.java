/*
 * Click listener that captures a chat row's holder, message and voice path when it is created, and
 * on click hands all three to the adapter's playVoice.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.GroupChatVO;

class GroupChatItemClickListener implements View.OnClickListener
{
    final GroupChatAdapter adapter;
    final ChatViewHolder2 holder;
    final GroupChatVO message;
    final String voicePath;

    GroupChatItemClickListener(GroupChatAdapter adapter, ChatViewHolder2 holder,
            GroupChatVO message, String voicePath)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.voicePath = voicePath;
    }

    @Override
    public void onClick(View v)
    {
        // The clicked view is not used; only the values captured at construction are passed on.
        adapter.playVoice(holder, message, voicePath);
    }
}
