/*
 * Remove-button listener for one grid position; on click it looks up that member's jid in the
 * adapter's list, at click time, and asks the adapter to show the removal dialog.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class RemoveMemberClickListener implements View.OnClickListener
{
    final IndividualGridAdapter adapter;
    final int position;

    RemoveMemberClickListener(IndividualGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View vv)
    {
        adapter.showRemoveDialog(adapter.groupId,
                adapter.members.get(position).getJid(), position);
    }
}
