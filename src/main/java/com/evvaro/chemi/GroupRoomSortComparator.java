/*
 * Orders group rooms by sort key: "@" keys first, "#" keys last, and all others in String order.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.Comparator;

class GroupRoomSortComparator implements Comparator<GroupRoomVO> {
	final NearbyCarFriendGroupListHandler handler;

	GroupRoomSortComparator(NearbyCarFriendGroupListHandler handler) {
		this.handler = handler;
	}

	/**
	 * For keys "#", "B", "@" the result is "@", "B", "#"; two equal special keys fall through to
	 * compareTo and give 0.
	 */
	public int compare(GroupRoomVO o1, GroupRoomVO o2) {// 实现比较方法compare
		if ((o1.getSortKey().equals("@") && !o2.getSortKey().equals("@"))
				|| (o2.getSortKey().equals("#") && !o1.getSortKey().equals("#"))) {
			return -1;
		} else if ((o1.getSortKey().equals("#") && !o2.getSortKey().equals("#"))
				|| (o2.getSortKey().equals("@") && !o1.getSortKey().equals("@"))) {
			return 1;
		} else {
			return o1.getSortKey().compareTo(o2.getSortKey());
		}
	}
}
