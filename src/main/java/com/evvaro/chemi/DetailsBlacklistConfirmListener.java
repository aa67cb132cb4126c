package com.evvaro.chemi;

import android.content.DialogInterface;

import com.evvaro.chemi.task.FollowTask;
import com.evvaro.chemi.task.UnfollowTask;

/**
 * Follows or unfollows the individual held by commentFragment, depending on activity.following.
 */
class DetailsBlacklistConfirmListener implements DialogInterface.OnClickListener {
    final PersondetailsTwoActivity activity;

    DetailsBlacklistConfirmListener(PersondetailsTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        String tobeFocusedJid = "";
        // getIndividual() must return non-null here; a missing jid leaves an empty target.
        if (activity.commentFragment.getIndividual().getJid() != null) {
            tobeFocusedJid = activity.commentFragment.getIndividual().getJid();
        }
        if (!activity.following) {
            activity.relationTask = new FollowTask(tobeFocusedJid, new DetailsRelationChangeCallback(
                    this));
            activity.relationTask.execute();
        } else {
            activity.dataTask = new UnfollowTask(tobeFocusedJid, new DetailsRelationRemoveCallback(
                    this));
            activity.dataTask.execute();
        }
    }
}
