/*
 * Applies a successful like on the detail screen. It shows the returned count on likeTab, checks
 * likeButton with orange text and the liked icon, sets the thread's isLike to 1 and reloads
 * likeFragment. Failure codes show a toast, and a null response is only logged.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class CarFriendsCircleLikeCallback implements InflateListener {

	final CarFriendsCircleDetailActivity activity;

	CarFriendsCircleLikeCallback(CarFriendsCircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = activity.likeTask.getResult();
		if (responseData == null) {
			Log.e("CarFriendsCircleDetailActivity", "点赞没有响应");
		} else {
			if (responseData.getCode() == 1) {
				Object obj = responseData.getFirstItem();
				if (obj == null) {
					Log.e("CarFriendsCircleDetailActivity",
									"赞成功后，返回来的对象为 null !!!");
				} else {
					activity.likeTab.setText(obj.toString());
				}

				// The button is restyled even when the returned count is null, so the visual state
				// follows the success code alone.
				activity.likeButton.setChecked(true);
				activity.likeButton.setTextColor(activity.getResources().getColor(R.color.orange));
				activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
								.getDrawable(R.drawable.im_pl_yes_third),
								null,
								null,
								null);
				activity.thread.setIsLike(1);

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
