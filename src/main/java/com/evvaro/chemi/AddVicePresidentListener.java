/*
 * Handles the add button on the vice-president screen by checking the seat limit and the applicant
 * list in the activity, and then either showing a toast or revealing the candidates.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.view.CustomToast;

/**
 * Title "add" button of the vice-president screen. A club has at most three vice presidents, who
 * are appointed from the members that applied (the candidate list below, each with its appoint
 * button): the button says when no seat or no applicant is left, otherwise it brings the
 * applicants into view.
 */
class AddVicePresidentListener implements View.OnClickListener {
	final OfficalManageVicePresidentActivity activity;

	AddVicePresidentListener(OfficalManageVicePresidentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The limit is checked first, so with three seats filled the "full" toast appears even
		// when applicants are waiting.
		if (activity.vicePresidents.size() >= 3) {
			CustomToast.showToastMessage(activity, "副会长已满3位");
		} else if (activity.candidates.isEmpty()) {
			CustomToast.showToastMessage(activity, "暂无申请副会长的成员");
		} else {
			// Shows the candidate list, gives it focus and scrolls to its first row.
			activity.listView.setVisibility(View.VISIBLE);
			activity.listView.requestFocus();
			activity.listView.setSelection(0);
		}
	}
}
