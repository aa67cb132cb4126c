/*
 * Click listener holding a member jid that opens PersondetailsTwoActivity from the adapter's
 * activity and passes the jid under the jid extra.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersondetailsTwoActivity;

class PersonDetailClickListener implements View.OnClickListener
{
    final GroupChatAdapter adapter;
    private String jid;

    public PersonDetailClickListener(GroupChatAdapter adapter, String jid)
    {
        this.adapter = adapter;
        this.jid = jid;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity, PersondetailsTwoActivity.class);
        intent.putExtra("jid", jid);
        adapter.activity.startActivity(intent);
    }

}
