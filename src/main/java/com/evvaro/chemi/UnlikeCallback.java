/*
 * Reverses LikeCallback for the cancel-praise task. On code 1 it shows the returned like count,
 * unchecks the like button with grey text and the white icon, sets threadInfo's like flag to 0 and
 * reloads the like list. Other codes toast the server message, and a null result does nothing.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class UnlikeCallback implements InflateListener {
	final PictorialDetailsActivity activity;
	
	UnlikeCallback(PictorialDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void doInflate() {
		ResponseData resultResponse = activity.cancelPraiseTask.getResult();
		if (resultResponse != null) {
			if (resultResponse.getCode() == 1) {
				// 更新点赞按钮
				Object likeCountObj = resultResponse.getFirstItem();
				if (likeCountObj != null) {
					activity.likeCountText.setText(likeCountObj.toString());
				}
				activity.likeButton.setChecked(false);
				activity.likeButton.setTextColor(activity.getResources().getColor(R.color.lightgrey));
				activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(R.drawable.like_white),
						null, null, null);
				activity.threadInfo.setIsLike(0);
				
				if (activity.likeFragment != null) {
					activity.likeFragment.loadLikes();
				}
			} else {
				Toast.makeText(activity, resultResponse.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
