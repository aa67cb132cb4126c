/*
 * Merges the two lists returned by the industry load task into recommendedGroups, with industry
 * sort rows first and ranked groups after. It copies them into displayedGroups, then sends message
 * 0 to the handler. The ranked list that comes from the task is itself modified.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.List;

class IndustryLoadCallback implements InflateListener {


	final GroupListFragment2 owner;

	IndustryLoadCallback(GroupListFragment2 fragment) {
		owner = fragment;
	}

	@Override
	public void doInflate() {
		List<GroupRoomVO> rankedGroups = owner.industryTask.getRankGroupRooms();
		List<GroupRoomVO> industrySorts = owner.industryTask.getGroupSortList();
		GroupRoomVO groupRoom = new GroupRoomVO();
		if ((industrySorts != null) && (industrySorts.size() > 0)) {
			for (int i = 0; i < industrySorts.size(); i++) {
				industrySorts.get(i).setSortKey("A");
				industrySorts.get(i).setSortTitle("industry");
				// Example: sort ids 5, 0, 7 leave 5 and 7, so industryCount becomes 2.
				if (industrySorts.get(i).getSortId().intValue() <= 0) {
					industrySorts.remove(i);
					// the next item moved into this index
					i--;
				}
			}
			// industryCount is set only when sorts arrive; otherwise it keeps its earlier value.
			owner.industryCount = industrySorts.size();
			owner.topIndustryGroups.addAll(industrySorts);
		}
		// If ranked groups are null, the sorts stay in topIndustryGroups but nothing is added to
		// recommendedGroups or the shown list.
		if (rankedGroups != null) {
			for (int j = 0; j < rankedGroups.size(); j++)
				rankedGroups.get(j).setSortKey("为你推荐");
			rankedGroups.addAll(0, owner.topIndustryGroups);
			owner.recommendedGroups.addAll(rankedGroups);
		}
		if ((owner.recommendedGroups != null)
				&& (owner.recommendedGroups.size() > 0))
			owner.displayedGroups.addAll(owner.recommendedGroups);
		// The message is sent even when nothing was added, so the loading footer is hidden either
		// way.
		owner.messageHandler.sendEmptyMessage(0);
	}
}
