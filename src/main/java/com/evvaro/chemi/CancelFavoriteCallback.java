/*
 * Applies the result of the unfavourite request to the favourite button of EventDetailActivity.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

/**
 * Handles the result of the cancel favourite request held in cancelLookTask.
 */
class CancelFavoriteCallback implements InflateListener {
	final EventDetailActivity activity;
	CancelFavoriteCallback(EventDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void doInflate() {
		// A null result only shows the failure toast, and the button is left as it was.
		ResponseData responseData = activity.cancelLookTask.getResult();
		if (responseData == null) {
			CustomToast.showToastMessage(activity,"取消收藏失败!");
		} else if (responseData.getCode() == 1) {
			CustomToast.showToastMessage(activity,"取消收藏成功!");
			activity.lookRadio.setTextColor(activity.getResources().getColor(R.color.label_color));
			activity.lookRadio.setText("收藏");
			activity.lookRadio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.look_icon), null,null, null);
			activity.loadDetail();
		} else  {
			activity.lookRadio.setTextColor(activity.getResources().getColor(R.color.category_color));
			activity.lookRadio.setText("已收藏");
			activity.lookRadio.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.look_selected_icon), null,null, null);
		} 
	}
}
