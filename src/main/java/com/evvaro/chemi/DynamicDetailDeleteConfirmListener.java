/*
 * Positive button of the delete dialog in PersonalDynamicDetailActivity. It creates a
 * DeleteThreadTask for the shown thread's id and stores it in the activity's deleteTask field
 * before executing it.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

import com.evvaro.chemi.task.DeleteThreadTask;

class DynamicDetailDeleteConfirmListener implements DialogInterface.OnClickListener {
    final PersonalDynamicDetailActivity activity;

    DynamicDetailDeleteConfirmListener(PersonalDynamicDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.deleteTask = new DeleteThreadTask(
                new DeleteCarFriendsCircleCallback(this), activity.thread.getId());
        activity.deleteTask.execute();
    }
}
