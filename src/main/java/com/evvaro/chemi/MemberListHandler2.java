/*
 * Builds the grouped member list from three lists the loader leaves on the activity: owners in
 * memberList, plain members in allMembers and admins in adminMembers. Message 0 sets each entry's
 * sort letters to its section name, chosen by whether type is "0". It then merges the lists into
 * memberList, sorts it and shows it through a new pinned-header adapter.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.IndividualPinnedAdapter;

import java.util.Collections;

class MemberListHandler2 extends Handler {
	final GroupMemberListActivity activity;

	MemberListHandler2(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is closed for every message, before the message code is checked.
		if (activity.loadingDialog != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
		switch (msg.what) {
		case 0:
			// When memberList has entries they stay first, and allMembers and adminMembers are
			// appended after them.
			if (activity.memberList != null && activity.memberList.size() > 0) {
				for (int i = 0; i < activity.memberList.size(); i++) {
					if ("0".equals(activity.type)) {
						activity.memberList.get(i).setSortLetters("会长");
					} else {
						activity.memberList.get(i).setSortLetters("群主");
					}
				}
				if (activity.allMembers != null && activity.allMembers.size() > 0) {
					for (int i = 0; i < activity.allMembers.size(); i++) {
						if ("0".equals(activity.type)) {
							activity.allMembers.get(i).setSortLetters("车友会成员");
						} else {
							activity.allMembers.get(i).setSortLetters("群成员");
						}
					}
					activity.memberList.addAll(activity.allMembers);
				}
				if (activity.adminMembers != null && activity.adminMembers.size() > 0) {
				    // When type is not "0", admins get the plain member label and share that
				    // section.
				    if ("0".equals(activity.type)) {
				        for (int i = 0; i < activity.adminMembers.size(); i++) {
				            if ("0".equals(activity.type)) {
				                activity.adminMembers.get(i).setSortLetters("副会长");
				            } else {
				                activity.adminMembers.get(i).setSortLetters("管理员");
				            }
			            }
				        activity.memberList.addAll(activity.adminMembers);
				    } else {
				        for (int i = 0; i < activity.adminMembers.size(); i++) {
			                activity.adminMembers.get(i).setSortLetters("群成员");
			            }
				        activity.memberList.addAll(activity.adminMembers);
				    }
				    
				}
			} else {
				if (activity.allMembers != null && activity.allMembers.size() > 0) {
					for (int i = 0; i < activity.allMembers.size(); i++) {
						if ("0".equals(activity.type)) {
							activity.allMembers.get(i).setSortLetters("车友会成员");
						} else {
							activity.allMembers.get(i).setSortLetters("群成员");
						}
					}
					// memberList is now the same list object as allMembers, so the sort below
					// reorders both.
					activity.memberList = activity.allMembers;
				}
				// Only a null memberList with no members returns here, and admins are not added in
				// this branch.
				if (activity.memberList == null) {
					return;
				}
			}
			// 根据a-z进行排序源数据
			Collections.sort(activity.memberList, new SortLettersComparator(this));
			// The sort above is stable, so entries with the same label keep the order they were
			// appended in.
			activity.memberListView.setPinnedHeader(activity.headerLayout);
			activity.memberAdapter = new IndividualPinnedAdapter(activity, activity.memberList, activity.roomId);
			activity.memberListView.setAdapter(activity.memberAdapter);
			activity.memberListView.setOnScrollListener(activity.memberAdapter);
			activity.memberAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
