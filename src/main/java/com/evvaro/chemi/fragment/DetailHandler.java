/*
 * Dispatches handler messages back into the owning detail fragment: what 0 refills room fields, 1
 * hides join and quit buttons, 3 moves banner pager and dot.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
	final GroupDetailFragment2 owner;

	DetailHandler(GroupDetailFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 0:
			owner.fillRoomInfo(owner.roomInfo);
			break;
		case 1:
			owner.hideActionButtons(owner.room);
			break;
		case 3:
			int index = (Integer) msg.obj;
			owner.selectDot(index);
			owner.pager.setCurrentItem(index);
			break;
		}
	}
}
