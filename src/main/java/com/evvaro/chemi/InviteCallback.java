/*
 * Runs once the invite request finishes and turns its response into a toast, closing the invite
 * screen on success.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * Shows the invite result and closes the screen when the server accepted it (code 1).
 */
class InviteCallback implements InflateListener {
	final YaoQingNewMemberActivity activity;

	InviteCallback(YaoQingNewMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData resp = activity.inviteTask.getResult();
		// A null result means no response was parsed. Any code other than 1 shows the server's
		// message, or the generic failure text when it has none.
		if (resp == null) {
			CustomToast.showToastMessage(activity, "邀请失败");
		} else if (resp.getCode() == 1) {
			CustomToast.showToastMessage(activity, "邀请成功");
			activity.finish();
		} else {
			CustomToast.showToastMessage(activity, resp.getMessage() != null
					? resp.getMessage() : "邀请失败");
		}
	}
}
