/*
 * Reacts to swipe menu clicks on the vice president list. Menu item 0 starts a RoomQunNameTask for
 * that row's display name and jid, with a callback bound to the same row position. Other items do
 * nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.task.RoomQunNameTask;
import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.OnMenuItemClickListener;

class VicePresidentSwipeItemClickListener implements OnMenuItemClickListener {
    final OfficalManageVicePresidentActivity activity;

    VicePresidentSwipeItemClickListener(OfficalManageVicePresidentActivity activity) {
        this.activity = activity;
    }

    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0: {
                // The task is stored on the activity because the callback reads its result from
                // vicePresidentTask.
                activity.vicePresidentTask = new RoomQunNameTask(activity,
                        new VicePresidentDeleteCallback(this, position), 2, activity.roomId, 0,
                        activity.vicePresidents.get(position).getDisplayName(),
                        activity.vicePresidents.get(position).getJid());
                activity.vicePresidentTask.execute();
                break;
            }
            default:
                break;
        }
    }
}
