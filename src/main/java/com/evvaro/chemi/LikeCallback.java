/*
 * Handles the praise task result. On code 1 it shows the returned like count, checks the like
 * button with orange text and the filled icon, marks threadInfo as liked and reloads the like
 * list. Other codes toast the server message, and a null result does nothing.
 */
package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class LikeCallback implements InflateListener {
	final PictorialDetailsActivity activity;
	
	LikeCallback(PictorialDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void doInflate() {
		ResponseData resultResponse = activity.praiseTask.getResult();
		if (resultResponse != null) {
			if (resultResponse.getCode() == 1) {
				// 更新点赞按钮
				Object likeCountObj = resultResponse.getFirstItem();
				if (likeCountObj != null) {
					activity.likeCountText.setText(likeCountObj.toString());
				}
				activity.likeButton.setChecked(true);
				activity.likeButton.setTextColor(activity.getResources().getColor(R.color.commentorange));
				activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(R.drawable.like_icon),
						null, null, null);
				// This sets 1 and UnlikeCallback sets 0, so the thread's flag follows the button
				// state.
				activity.threadInfo.setIsLike(1);
				
				if (activity.likeFragment != null) {
					activity.likeFragment.loadLikes();
				}
			} else {
				Toast.makeText(activity, resultResponse.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
