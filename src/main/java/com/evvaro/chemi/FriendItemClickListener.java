/*
 * Opens PersondetailsTwoActivity for the tapped search match, passing its account id and JID. The
 * position is looked up in matchedFriends, so it has to line up with the list the adapter shows.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evvaro.chemi.entity.IndividualVO;

class FriendItemClickListener implements AdapterView.OnItemClickListener {

    final AddCarFriendsActivity activity;

    FriendItemClickListener(AddCarFriendsActivity friendsActivity) {
        activity = friendsActivity;
    }

    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Intent intent = null;
        // If matchedFriends is null, the tap does nothing.
        if (activity.matchedFriends != null) {
            IndividualVO item = activity.matchedFriends.get(position);
            // A null entry at the tapped position shows a toast and opens nothing.
            if (item == null) {
                Toast.makeText(activity, "\u7f51\u7edc\u6545\u969c\uff0c\u8bf7\u5237\u65b0\u518d\u8bd5", Toast.LENGTH_SHORT).show();
            } else {
                String accountId = item.getUserAccountId();
                String jid = item.getJid();
                intent = new Intent(activity, PersondetailsTwoActivity.class);
                intent.putExtra("accountId", accountId);
                intent.putExtra("jid", jid);
                activity.startActivity(intent);
            }
        }
    }
}
