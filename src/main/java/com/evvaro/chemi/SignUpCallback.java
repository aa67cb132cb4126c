/*
 * Applies the sign-up result to the join button of EventDetailActivity.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * Handles the sign-up result held in joinTask.
 */
class SignUpCallback implements InflateListener {
	final EventDetailActivity activity;
	SignUpCallback(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = activity.joinTask.getResult();
		// A null result only shows the failure toast, and the button stays as it was.
		if (responseData == null) {
			CustomToast.showToastMessage(activity,"报名失败!");
		} else if (responseData.getCode() == 1) {
			CustomToast.showToastMessage(activity,"报名成功!");
			activity.joinRadio.setText("已报名");
			activity.joinRadio.setTextColor(activity.getResources().getColor(R.color.category_color));
			activity.joinRadio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.joined_icon), null,null, null);
			activity.loadDetail();
		} else {
			activity.joinRadio.setText("报名");
			activity.joinRadio.setTextColor(activity.getResources().getColor(R.color.label_color));
			activity.joinRadio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.join_icon),null, null, null);
		}
	}
}
