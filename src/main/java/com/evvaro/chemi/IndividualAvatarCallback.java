package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Fills the jid-to-avatar map from the loaded members, then loads the stored messages.
 */
class IndividualAvatarCallback implements InflateListener {
    final OfficalGroupChatActivity activity;

    IndividualAvatarCallback(OfficalGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        List individuals = this.activity.roomLoadTask.getIndividualList();
        if(individuals != null) {
            // The map is created only once; later loads add to or overwrite existing entries.
            if(this.activity.memberMap == null) {
                this.activity.memberMap = new HashMap();
            }

            Iterator iterator = individuals.iterator();

            while(iterator.hasNext()) {
                IndividualVO individual = (IndividualVO)iterator.next();
                if(individual != null) {
                    this.activity.memberMap.put(individual.getJid(), individual.getAvatar());
                }
            }
        }

        // Runs even when the result is null, so the message load never depends on the avatars.
        this.activity.loadMessages(this.activity.roomId);
    }
}
