/*
 * Applies a successful like to the detail screen after likeTask finishes. On code 1 it shows the
 * returned like count when present, puts the like button in its checked orange state with the
 * liked icon, sets the thread's isLike to 1 and reloads the repost fragment's references; other
 * codes toast the server's message. UnlikeCallback2 reverses these steps.
 */
package com.evvaro.chemi;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class LikeCallback2 implements InflateListener {
	final TeadeDetailsActivity activity;

	LikeCallback2(TeadeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData result = activity.likeTask.getResult();
		if (result != null) {
			if (result.getCode() == 1) {
				Object likeCount = result.getFirstItem();
				if (likeCount != null) {
					activity.likeCountButton.setText(likeCount.toString());
				}
				activity.likeButton.setChecked(true);
				activity.likeButton.setTextColor(activity.getResources().getColor(
						R.color.button_font_orange));
				Drawable drawable = activity.getResources().getDrawable(
						R.drawable.btn_liked);
				activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(
						drawable, null, null, null);
				activity.thread.setIsLike(1);
				if (activity.repostFragment != null) {
					activity.repostFragment.loadReferences();
				}
			} else {
				Toast.makeText(activity, result.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
