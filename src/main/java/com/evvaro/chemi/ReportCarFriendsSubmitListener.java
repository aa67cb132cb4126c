/*
 * Passes the entered group nickname to the activity's submit method, or shows a toast instead when
 * the field is empty. Text made only of spaces counts as non-empty and is submitted.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evvaro.chemi.view.CustomToast;

class ReportCarFriendsSubmitListener implements View.OnClickListener {

	final ReportCarFriendsActivity activity;

	ReportCarFriendsSubmitListener(ReportCarFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String displayName = activity.contentInput.getText().toString();
		if (!TextUtils.isEmpty(displayName)) {
			activity.submit(displayName);
		} else {
			CustomToast.showToastMessage(activity, "群昵称不能为空，请重新输入！");
		}
		Intent intent = new Intent();
	}
}
