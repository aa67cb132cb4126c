/*
 * Filters the nearby groups on every keystroke by passing the whole current text to filterGroups,
 * even when the text becomes empty; before any groups are loaded it only shows a toast.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class NearbyCarFriendsGroupSearchWatcher implements
		TextWatcher {
	final NearbyCarFriendsGroupActivity activity;

	NearbyCarFriendsGroupSearchWatcher(NearbyCarFriendsGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.allGroups != null && activity.allGroups.size() > 0) {// 需要先加载群组
			activity.filterGroups(s.toString());
		} else {
			Toast.makeText(activity,
					"亲！数据列表为空，暂不能搜索额", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
