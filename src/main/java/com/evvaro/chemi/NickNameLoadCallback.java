/*
 * Stores memberInfoTask's member info on the activity and shows its nickname in the display name
 * view. A null info or an empty nick leaves the view unchanged.
 */
package com.evvaro.chemi;

import android.text.TextUtils;

import com.evvaro.chemi.callback.InflateListener;

class NickNameLoadCallback implements InflateListener {
	final GroupMasterSetActivity context;

	NickNameLoadCallback(GroupMasterSetActivity context) {
		this.context = context;
	}

	@Override
	public void doInflate() {
		context.roomInfo = context.memberInfoTask.getMemberInfo();
		if (context.roomInfo != null && !TextUtils.isEmpty(context.roomInfo.getNick())) {
			context.displayNameView.setText(context.roomInfo.getNick() + "");
		}
	}

}
