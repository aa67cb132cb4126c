/*
 * Captures a message, its row position and its holder when created, and on click forwards the
 * message's path and the position to the adapter's loadImage.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.GroupChatVO;

/**
 * Opens an image message, with the holder's contentImageView passed as the thumbnail.
 */
class ImageClickListener2 implements View.OnClickListener
{
    final GroupChatAdapter adapter;
    final GroupChatVO message;
    final int position;
    final ChatViewHolder2 holder;

    ImageClickListener2(GroupChatAdapter adapter, GroupChatVO message,
            int position, ChatViewHolder2 holder)
    {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        // contentImageView is read from the holder at click time, not at construction, so it is
        // whatever view the holder references when the click happens.
        adapter.loadImage(message.getPath(), position, holder.contentImageView);
    }
}
