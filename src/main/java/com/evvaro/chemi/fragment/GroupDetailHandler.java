/*
 * Applies fragment state on the handler's thread. what 0 shows currentMember's display name as the
 * owner and updates the individual cache with it. what 1 renders refreshedRoom. what 3 moves the
 * dot and the pager to the Integer index in msg.obj. Senders must set those fields first.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.entity.cache.CacheIndividualManager;

class GroupDetailHandler extends Handler {

	private final GroupDetailFragment fragment;

	GroupDetailHandler(GroupDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			this.fragment.ownerText.setText(this.fragment.currentMember
					.getDisplayName());
			CacheIndividualManager.getInstance().updateIndividual(this.fragment.currentMember);
			break;
		case 1:
			this.fragment.renderRoom(this.fragment.refreshedRoom);
			break;
		case 3:
			int index = (Integer) msg.obj;
			this.fragment.selectDot(index);
			this.fragment.bannerPager.setCurrentItem(index);
			break;
		default:
			break;
		}

	}

}
