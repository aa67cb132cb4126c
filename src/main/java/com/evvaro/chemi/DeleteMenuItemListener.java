/*
 * On swipe-menu item 0, starts a RoomKickTask for the room and the swiped member's jid. The task
 * is stored on the activity so that its callback can read the result.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.task.RoomKickTask;
import com.shjp.swipemenulistview.OnMenuItemClickListener;
import com.shjp.swipemenulistview.SwipeMenu;

class DeleteMenuItemListener implements OnMenuItemClickListener {
	final GroupMemberManagerActivity activity;

	DeleteMenuItemListener(GroupMemberManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			activity.deleteTask = new RoomKickTask(new RemoveMemberCallback(
					this, position), activity.roomId, activity.members
					.get(position).getJid() + "");
			activity.deleteTask.execute();
			break;
		}

	}
}
