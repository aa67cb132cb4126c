/*
 * Opens PersondetailsTwoActivity for the friend at the selected position, passing that friend's
 * account id and JID. The position indexes displayFriends, which FriendsHandler has already sorted
 * and given to the adapter, so the list and the rows stay in the same order.
 */
package com.evvaro.chemi;

import android.content.Intent;

import com.evvaro.chemi.adapter.ItemSelectListener;
import com.evvaro.chemi.entity.IndividualVO;

class FriendAdapterClickListener implements ItemSelectListener {

    final FriendsHandler owner;

    FriendAdapterClickListener(FriendsHandler handler) {
        owner = handler;
    }

    public void onItemSelected(int position) {
        String accountId = owner.activity.displayFriends.get(position).getUserAccountId();
        String jid = owner.activity.displayFriends.get(position).getJid();
        Intent intent = new Intent(owner.activity, PersondetailsTwoActivity.class);
        intent.putExtra("accountId", accountId);
        intent.putExtra("jid", jid);
        owner.activity.startActivity(intent);
    }
}
