package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Validates the three fields, shows or hides the mismatch hint, then asks the activity to reset
 * the password.
 */
class ResetSubmitClickListener implements OnClickListener {
	final PwdReSetActivity activity;
	
	ResetSubmitClickListener(PwdReSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The button is disabled while input is checked and is re-enabled on every branch below.
		activity.sendCodeButton.setClickable(false);
		// checkCode reads newPasswordEdit, newPassword reads confirmPasswordEdit and
		// confirmPassword reads checkCodeEdit. The checks below use these field names.
		activity.checkCode = activity.newPasswordEdit.getText().toString().trim();
		activity.newPassword = activity.confirmPasswordEdit.getText().toString().trim();
		activity.confirmPassword = activity.checkCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(activity.checkCode)) {
			Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
			activity.sendCodeButton.setClickable(true);
		} else if (TextUtils.isEmpty(activity.newPassword) || TextUtils.isEmpty(activity.confirmPassword)) {
			Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
			activity.sendCodeButton.setClickable(true);
		} else {
			// resetPassword is called whether or not the two values match; only the hint differs.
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
