/*
 * Runnable that centres a chat message's text when it takes at most one line and left-aligns it
 * otherwise; getLineCount gives 0 before layout, which also falls into the centred case.
 */
package com.evvaro.chemi.adapter;

import android.view.Gravity;

class TextGravityUpdater implements Runnable
{
    final GroupChatAdapter adapter;
    final ChatViewHolder2 holder;

    TextGravityUpdater(GroupChatAdapter adapter, ChatViewHolder2 holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run()
    {
        if (holder.messageView.getLineCount() <= 1)
        {
            holder.messageView.setGravity(Gravity.CENTER);
        }
        else
        {
            holder.messageView.setGravity(Gravity.LEFT);
        }
    }
}
