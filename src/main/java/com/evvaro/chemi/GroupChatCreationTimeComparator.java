/*
 * Orders group chat messages newest first by creation time.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.GroupChatVO;

import java.util.Comparator;

class GroupChatCreationTimeComparator implements Comparator {

	GroupChatCreationTimeComparator(CommonGroupChatActivity arg0) {
		activity=arg0;
	}
	public int compareCreationTime(GroupChatVO object1, GroupChatVO object2) {
		// Comparing object2 to object1 reverses natural order, so a later time sorts earlier; a
		// null creation time throws.
		return object2.getCreationTime().compareTo(object1.getCreationTime());
	}

	@Override
	public int compare(Object object1, Object object2) {
		// Elements that are not GroupChatVO fail with ClassCastException.
		return compareCreationTime((GroupChatVO) object1, (GroupChatVO) object2);
	}
private CommonGroupChatActivity activity;
}
