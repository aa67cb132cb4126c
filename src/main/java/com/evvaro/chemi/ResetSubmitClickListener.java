/*
 * Validates the reset form on click. The button is disabled while the check code and both
 * passwords are read and trimmed, and every path turns it back on. An empty check code is reported
 * before empty passwords. With all fields filled, the mismatch hint is set and resetPassword is
 * called.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class ResetSubmitClickListener implements OnClickListener {
	final PwdReSetActivity activity;
	
	ResetSubmitClickListener(PwdReSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.sendCodeButton.setClickable(false);
		activity.checkCode = activity.checkCodeEdit.getText().toString().trim();
		activity.newPassword = activity.newPasswordEdit.getText().toString().trim();
		activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
		// Because the values are trimmed first, a field holding only spaces counts as empty.
		if (TextUtils.isEmpty(activity.checkCode)) {
			Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
			activity.sendCodeButton.setClickable(true);
		} else if (TextUtils.isEmpty(activity.newPassword) || TextUtils.isEmpty(activity.confirmPassword)) {
			Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
			activity.sendCodeButton.setClickable(true);
		} else {
			// The hint shows a mismatch; resetPassword sends nothing while the two values differ.
			if (!activity.newPassword.equals(activity.confirmPassword)) {
				activity.sendCodeButton.setClickable(true);
				activity.hintText.setVisibility(View.VISIBLE);
			} else {
				activity.sendCodeButton.setClickable(true);
				activity.hintText.setVisibility(View.GONE);
			}
			activity.resetPassword();
		}
	}
}
