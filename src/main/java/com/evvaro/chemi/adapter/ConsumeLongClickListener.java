/*
 * Long-click listener that always returns true, so every long click is reported as handled.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener
{
    final GroupChatAdapter adapter;

    ConsumeLongClickListener(GroupChatAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v)
    {
        return true;
    }
}
