/*
 * After the owner lookup finishes, opens the person-details screen for the returned individual,
 * passing the account id and jid. If no individual came back, nothing opens.
 */
package com.evvaro.chemi;

import android.content.Intent;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

class GroupDetailPersonClickCallback implements InflateListener {
    final CarFriendsGroupDetailInfoActivity activity;

    GroupDetailPersonClickCallback(CarFriendsGroupDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        IndividualVO individualVO = this.activity.ownerTask.getIndividual();
        if (individualVO != null) {
            Intent in = new Intent(this.activity,
                    PersondetailsTwoActivity.class);
            in.putExtra("accountId", individualVO.getUserAccountId());
            // Concatenating with "" means a null jid is sent as the text "null" rather than as a
            // null extra.
            in.putExtra("jid", individualVO.getJid() + "");
            this.activity.startActivity(in);
        }
    }
}
