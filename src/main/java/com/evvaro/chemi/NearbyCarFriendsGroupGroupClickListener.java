/*
 * Consumes every section header tap in the nearby groups expandable list; together with the null
 * group indicator set by NearbyCarFriendsGroupHandler, headers offer no expand control.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.ExpandableListView;

class NearbyCarFriendsGroupGroupClickListener implements
		ExpandableListView.OnGroupClickListener {
	final NearbyCarFriendsGroupActivity activity;

	NearbyCarFriendsGroupGroupClickListener(
			NearbyCarFriendsGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// 返回true，屏蔽分组的展开与收起
		return true;
	}

}
