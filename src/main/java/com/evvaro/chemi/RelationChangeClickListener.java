/*
 * Sends a follow or unfollow request for the individual on the personal space screen and chooses
 * which from activity.isFollowing.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

import com.evvaro.chemi.task.FollowTask;
import com.evvaro.chemi.task.UnfollowTask;

class RelationChangeClickListener implements DialogInterface.OnClickListener {
    final PersonalSpaceActivity activity;

    RelationChangeClickListener(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // A null jid is sent as an empty string. The activity's individual must already be loaded
        // here.
        String tobeFocusedJid = "";
        if (activity.individual.getJid() != null) {
            tobeFocusedJid = activity.individual.getJid();
        }
        // The task goes on an activity field because the callback reads its result back through
        // parent.activity.
        if (!activity.isFollowing) {
            activity.followTask = new FollowTask(tobeFocusedJid, new RelationChangeCallback(this));
            activity.followTask.execute();
        } else {
            activity.unfollowTask = new UnfollowTask(tobeFocusedJid, new RelationRemoveCallback(this));
            activity.unfollowTask.execute();
        }
    }
}
