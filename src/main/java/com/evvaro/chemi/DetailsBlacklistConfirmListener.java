/*
 * Sends a follow or unfollow request for the individual shown in profileFragment once the dialog
 * button is pressed, and chooses which from activity.following.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

import com.evvaro.chemi.task.FollowTask;
import com.evvaro.chemi.task.UnfollowTask;

/**
 * Follows or unfollows the individual held by profileFragment, depending on activity.following.
 */
class DetailsBlacklistConfirmListener implements DialogInterface.OnClickListener {
    final PersondetailsTwoActivity activity;

    DetailsBlacklistConfirmListener(PersondetailsTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // A null jid is sent as an empty string instead of null.
        String tobeFocusedJid = "";
        if (activity.profileFragment.getIndividual().getJid() != null) {
            tobeFocusedJid = activity.profileFragment.getIndividual().getJid();
        }
        // Not following starts a FollowTask; following starts an UnfollowTask. The task is kept on
        // an activity field because each callback reads the result back through parent.activity,
        // so a second press replaces the stored task.
        if (!activity.following) {
            activity.followTask = new FollowTask(tobeFocusedJid, new DetailsRelationChangeCallback(
                    this));
            activity.followTask.execute();
        } else {
            activity.unfollowTask = new UnfollowTask(tobeFocusedJid, new DetailsRelationRemoveCallback(
                    this));
            activity.unfollowTask.execute();
        }
    }
}
