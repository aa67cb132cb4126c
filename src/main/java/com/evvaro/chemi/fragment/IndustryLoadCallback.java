package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.List;

class IndustryLoadCallback implements InflateListener {


	final GroupListFragment2 owner;

	IndustryLoadCallback(GroupListFragment2 paramGroupListFragment) {
		owner = paramGroupListFragment;
	}

	/**
	 * Industry sorts are marked with sort key "A", and entries with sortId of 0 or less are
	 * removed. Recommended groups are tagged and placed after the industry sorts.
	 */
	@Override
	public void doInflate() {
		List<GroupRoomVO> localList1 = owner.industryTask.getRankGroupRooms();
		List<GroupRoomVO> localList2 = owner.industryTask.getGroupSortList();
		GroupRoomVO localGroupRoomVO = new GroupRoomVO();
		if ((localList2 != null) && (localList2.size() > 0)) {
			for (int i = 0; i < localList2.size(); i++) {
				((GroupRoomVO) localList2.get(i)).setSortKey("A");
				((GroupRoomVO) localList2.get(i)).setSortTitle("industry");
				if (((GroupRoomVO) localList2.get(i)).getSortId().intValue() <= 0) {
					localList2.remove(i);
					// the next item moved into this index
					i--;
				}
			}
			owner.industryCount = localList2.size();
			// topIndustryGroups is only ever appended to, so repeated loads collect duplicates.
			owner.topIndustryGroups.addAll(localList2);
		}
		if (localList1 != null) {
			for (int j = 0; j < localList1.size(); j++)
				((GroupRoomVO) localList1.get(j)).setSortKey("为你推荐");
			// Inserts the industry sorts at index 0 so that their positions match industryCount.
			localList1.addAll(0, owner.topIndustryGroups);
			owner.recommendedGroups.addAll(localList1);
		}
		if ((owner.recommendedGroups != null)
				&& (owner.recommendedGroups.size() > 0))
			owner.displayedGroups.addAll(owner.recommendedGroups);
		// Sent even when nothing loaded. The handler then only hides the footer.
		owner.messageHandler.sendEmptyMessage(0);
	}
}
