/*
 * Counterpart of the like callback, for cancelling a like. On code 1 it shows the returned count
 * on likeTab and unchecks likeButton with black text and the unliked icon. It also sets isLike to
 * 0 and reloads likeFragment. Failure codes show a toast, and a null response is only logged.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class CarFriendsCircleUnlikeCallback implements InflateListener {

	final CarFriendsCircleDetailActivity activity;

	CarFriendsCircleUnlikeCallback(CarFriendsCircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = activity.cancelLikeTask.getResult();
		if (responseData == null) {
			Log.e("CarFriendsCircleDetailActivity", "没有响应");
		} else {
			if (responseData.getCode() == 1) {
				Object obj = responseData.getFirstItem();
				if (obj == null) {
					Log.e("CarFriendsCircleDetailActivity",
									"取消赞后，返回来的对象为 null !!!");
				} else {
					activity.likeTab.setText(obj.toString());
				}

				activity.likeButton.setChecked(false);
				activity.likeButton.setTextColor(activity.getResources().getColor(R.color.coal_black));
				activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
								.getDrawable(R.drawable.im_pl_no_third),
								null,
								null,
								null);
				// Setting 0 here matches the 1 that the like callback stores, so the thread's flag
				// matches the unchecked button.
				activity.thread.setIsLike(0);

				if (activity.likeFragment != null) {
					activity.likeFragment.loadLikes();
				}
			} else {

				Toast.makeText(activity,
						responseData.getMessage(),
								Toast.LENGTH_SHORT).show();
			}

		}
	}
}
