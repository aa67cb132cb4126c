/*
 * Opens PersondetailsTwoActivity for the sender of a sent message, passing the jid as the "jid"
 * extra; its behaviour is the same as ProfileClickListener, only attached to sent rows.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersondetailsTwoActivity;

class ProfileTapListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final String jid;


    ProfileTapListener(final ChatAdapter adapter, final String jid) {
        this.adapter = adapter;
        this.jid = jid;
    }

    @Override
    public void onClick(View v) {
        //点击查看自个的资料，还是要跳到PersondetailsTwo
        Intent openPerson = new Intent(adapter.context,
                PersondetailsTwoActivity.class);
        openPerson.putExtra("jid", jid);
        adapter.context.startActivity(openPerson);
    }
}
