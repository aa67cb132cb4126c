/*
 * Handles the kick task's result for the row position captured at swipe time. Code 1 removes that
 * row from the members list and refreshes the adapter; any other code shows the server message.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class RemoveMemberCallback implements InflateListener {
	final DeleteMenuItemListener owner;
	final int position;

	RemoveMemberCallback(DeleteMenuItemListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void doInflate() {
		ResponseData resp = owner.activity.deleteTask.getResult();
		if (resp != null) {
			if (resp.getCode() == 1) {
				CustomToast.showToastMessage(owner.activity, "已移除");
				owner.activity.members.remove(position);
				owner.activity.adapter.notifyDataSetChanged();
			} else {
				CustomToast
						.showToastMessage(owner.activity, resp.getMessage());
			}
		}
	}
}
