/*
 * On a confirm click, reads the three password fields into the activity. If the confirmation
 * differs from the new password the hint appears; otherwise submitUpdate runs.
 */
package com.evvaro.chemi;

import android.view.View;
import android.view.View.OnClickListener;

class PwdConfirmClickListener implements OnClickListener {

	final UpdatePwdActivity activity;

	PwdConfirmClickListener(UpdatePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 获取输入的密码
		activity.oldPassword = activity.oldPasswordInput.getText().toString();
		activity.newPassword = activity.newPasswordInput.getText().toString();
		activity.confirmPassword = activity.confirmPasswordInput.getText()
				.toString();

		// The match is exact, so "abc" and "abc " differ; the hint is not hidden again here once
		// they match.
		if (!activity.confirmPassword.equals(activity.newPassword)) {
			activity.hintText.setVisibility(View.VISIBLE);
		} else {
			activity.submitUpdate();
		}
	}
}
