/*
 * Opens PersondetailsTwoActivity for the sender of a received message, passing the sender's jid as
 * the "jid" extra and starting it from the adapter's context.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersondetailsTwoActivity;

class ProfileClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final String jid;


    ProfileClickListener(final ChatAdapter adapter, final String jid) {
        this.adapter = adapter;
        this.jid = jid;
    }

    @Override
    public void onClick(View v) {
        Intent openPerson = new Intent(adapter.context,
                PersondetailsTwoActivity.class);
        openPerson.putExtra("jid", jid);
        adapter.context.startActivity(openPerson);
    }
}
