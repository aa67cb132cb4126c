/*
 * Orders rooms by sort key, with "@" first and "#" last, and falls back to String order.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.Comparator;

/**
 * @description GroupRoomSortComparator
 * @package com.evvaro.chemi.fragment
 * 
 */
class GroupRoomSortComparator implements Comparator<Object> {

	final GroupChatListHandler handler;

	GroupRoomSortComparator(GroupChatListHandler groupChatListHandler) {
		handler = groupChatListHandler;
	}

	@Override
	public int compare(final Object o1, final Object o2) {
		return compareSortKeys((GroupRoomVO) o1, (GroupRoomVO) o2);
	}

	public int compareSortKeys(final GroupRoomVO v1, final GroupRoomVO v2) {
		int rs = 0;
		if (v1.getSortKey().equals(v2.getSortKey())) {
			return 0;
		}
		if (v1.getSortKey().equals("@") || v2.getSortKey().equals("#")) {
			rs = -1;
		} else if (v1.getSortKey().equals("#") || v2.getSortKey().equals("@")) {
			rs = 1;
		} else {
			// String.compareTo orders by UTF-16 code units. For the two section labels
			// GroupRoomsResponseHandler sets, this puts the official label (first character
			// U+5B98) before the nearby one (U+9644).
			rs = v1.getSortKey().compareTo(v2.getSortKey());
		}
		return rs;
	}
}
