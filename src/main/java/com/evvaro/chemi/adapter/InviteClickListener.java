/*
 * Starts an invite request for one individual when its button is clicked. It builds a
 * RoomQunNameTask from that individual's room id, display name and jid.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.task.RoomQunNameTask;

class InviteClickListener implements View.OnClickListener {

    final IndividualAdapter4 adapter;

    final IndividualVO individual;

    InviteClickListener(IndividualAdapter4 adapter, IndividualVO individual) {
        this.adapter = adapter;
        this.individual = individual;
    }

    @Override
    public void onClick(View v) {
        // The task is stored on the adapter before execute, so InviteTaskCallback can fetch the
        // result from there.
        adapter.inviteTask = new RoomQunNameTask(adapter.context, new InviteTaskCallback(this), 1, individual.getRoomId(), 0, individual.getDisplayName(), individual.getJid());
        adapter.inviteTask.execute();
    }

}
