/*
 * Applies the result of the cancel sign-up request to the join button of EventDetailActivity.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * Handles the result of the cancel sign-up request held in cancelJoinTask.
 */
class CancelSignUpCallback implements InflateListener {
	final EventDetailActivity activity;
	CancelSignUpCallback(EventDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void doInflate() {
		// A null result only shows the failure toast and leaves the button unchanged.
		ResponseData responseData = activity.cancelJoinTask.getResult();
		if (responseData == null) {
			CustomToast.showToastMessage(activity,"取消报名失败!");
		} else if (responseData.getCode() == 1) {
			CustomToast.showToastMessage(activity,"取消报名成功!");
			activity.joinRadio.setTextColor(activity.getResources().getColor(R.color.label_color));
			activity.joinRadio.setText("报名");
			activity.joinRadio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.join_icon),null, null, null);
			activity.loadDetail();
		}else{
			activity.joinRadio.setTextColor(activity.getResources().getColor(R.color.category_color));
			activity.joinRadio.setText("已报名");
			activity.joinRadio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.joined_icon),null, null, null);
		}
	}
}
