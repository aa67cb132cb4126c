/*
 * Runs after the join check finishes: reads the result through the fragment's joinTask, then files
 * a join application on code 1 or toasts the server message.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.callback.InflateListener;

class JoinRoomCallback implements InflateListener {
	final GroupDetailFragment2 owner;

	JoinRoomCallback(GroupDetailFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void doInflate() {
		ResponseData result = this.owner.joinTask.getResult();
		if (result.getCode() == 1) {
			owner.applyToJoin();
		} else {
			CustomToast.showToastMessage(owner.getActivity(),
					result.getMessage());
		}
	}
}
