/*
 * Completion callback that copies the individual returned by the adapter's individualTask into the
 * adapter, and, only when one came back, its avatar and display name into avatarUrl and
 * displayName.
 */
package com.evvaro.chemi.adapter;

import com.evvaro.chemi.callback.InflateListener;

class AvatarLoadCallback implements InflateListener
{
    final GroupChatAdapter adapter;

    AvatarLoadCallback(GroupChatAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void doInflate()
    {
        adapter.individual = adapter.individualTask.getIndividual();
        if (adapter.individual != null)
        {
            adapter.avatarUrl = adapter.individual.getAvatar();
            adapter.displayName = adapter.individual.getDisplayName();
        }
    }
}
