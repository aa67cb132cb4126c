/*
 * Submits step three. The root container is disabled to block repeat taps. If the nickname passes
 * isValidUsername, a RegisterTask starts with the activity's selections; otherwise the container
 * is re-enabled and the nickname rules are shown at the top.
 */
package com.evvaro.chemi;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.RegisterTask;
import com.evvaro.chemi.util.NameValidator;

class Register3SubmitListener implements View.OnClickListener {

	final Register3Activity activity;

	Register3SubmitListener(Register3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.rootContainer != null) {
			activity.rootContainer.setClickable(false);
		}
		String accountId = AppPrefs.getAccountId();
		// 昵称
		String nickname = activity.nicknameInput.getText().toString();
		// 生日
		String birthday = activity.birthdayText.getText().toString();
		if (birthday == null) {
			birthday = "";
		}else {
			// Dashes are stripped before sending; for example, "1990-05-03" becomes "19900503".
			birthday = birthday.replace("-", "");
		}
		Toast toast;
		if (NameValidator.isValidUsername(nickname)) {
			activity.registerTask = new RegisterTask(activity, new Register3RegisterCallback(this), accountId, nickname, activity.sex,
					birthday, activity.identityKind, activity.selectedCarSeriesIds, activity.pendingId);
			// The task is kept on the activity because Register3RegisterCallback reads its result
			// from there.
			activity.registerTask.execute();
		} else {
			activity.rootContainer.setClickable(true);
			toast = Toast.makeText(activity, "用户名格式不对，只能包含英文字符、数字、汉字以及下划线（_）和中划线（-）的2-12个字符", 2);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120);
			toast.show();
		}
	}
	
}
