/*
 * Handles the reply to an unlike request: on code 1 it updates the row's count and icon, marks the
 * thread not liked, reports it to the owner's actionListener and refreshes the list; otherwise it
 * toasts the reply message.
 */
package com.evvaro.chemi.adapter;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.R;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;

class LikeCancelCallback implements InflateListener {

	final LikeToggleListener parent;
	ThreadPraiseCancelTask task;

	LikeCancelCallback(LikeToggleListener listener) {
		parent = listener;
	}

	@Override
	public void doInflate() {

		// Reads the cancel task this callback was started with, not the owner's latest one.
		ResponseData res = task.getResult();
		if (res == null) {
			Log.e("CarFriendsCircleAdapter", "没有响应");
			return;
		}
		if (res.getCode() == 1) {// 成功
			// Label uses the old count minus one before the thread is updated: 5 shows 4, then 4
			// is stored.
			parent.holder.likeCountText.setText(""
					+ (parent.thread.getLikeCount() - 1));
			parent.holder.likeIcon.setImageResource(R.drawable.tb_feed_zan_icon);

			parent.thread.setIsLike(0);
			parent.thread.setLikeCount(parent.thread.getLikeCount() - 1);
			parent.owner.actionListener.onResult(parent.thread, parent.position);
			parent.owner.notifyDataSetChanged();
		} else {
			Toast.makeText(parent.owner.activity, res.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

}
