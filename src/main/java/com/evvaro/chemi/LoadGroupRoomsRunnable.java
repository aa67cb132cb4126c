/*
 * Joins the user's group rooms in the background. It takes them from the menu's manager list when
 * that is non-empty, and otherwise loads them through the GroupRoomManager singleton. It then
 * sends message 5 to the menu's handler.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.util.GroupRoomManager;

import java.util.List;

class LoadGroupRoomsRunnable implements Runnable {

	final MainMenu menu;
	LoadGroupRoomsRunnable(MainMenu mainMenu) {
		this.menu = mainMenu;
	}
	
	@Override
	public void run() {
		List<GroupRoomVO> grouprooms = menu.groupRoomManager.getGroupRoomList();
		if (grouprooms != null && grouprooms.size() > 0) {
			menu.joinGroupRooms(grouprooms);
		} else {
			List<GroupRoomVO> groupRooms = GroupRoomManager.getInstance().loadGroupRooms();
			if (groupRooms != null && groupRooms.size() > 0) {
				menu.joinGroupRooms(groupRooms);
			}
		}
		// This is sent on every path, even when no rooms were found, so the next step never waits
		// on group rooms.
		menu.handler.sendEmptyMessage(5);
	}

}
