/*
 * Applies a successful unlike to the detail screen after cancelLikeTask finishes. On code 1 it
 * shows the returned like count when present, unchecks the like button and gives it the gray color
 * and plain like icon, sets the thread's isLike to 0 and reloads the repost fragment; other codes
 * toast the server's message.
 */
package com.evvaro.chemi;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class UnlikeCallback2 implements InflateListener {

	final TeadeDetailsActivity activity;

	UnlikeCallback2(TeadeDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData result = activity.cancelLikeTask.getResult();
		if (result != null) {
			if (result.getCode() == 1) {
				Object likeCount = result.getFirstItem();
				if (likeCount != null) {
					activity.likeCountButton.setText(likeCount.toString());
				}
				activity.likeButton.setChecked(false);
				activity.likeButton.setTextColor(activity.getResources().getColor(
						R.color.button_font_gray));
				Drawable drawable = activity.getResources().getDrawable(
						R.drawable.btn_like);
				activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(
						drawable, null, null, null);
				activity.thread.setIsLike(0);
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
