/*
 * Handles the reply to a like request: on code 1 it updates the row's count and icon, marks the
 * thread liked, reports it to the owner's actionListener and refreshes the list; otherwise it
 * toasts the reply message.
 */
package com.evvaro.chemi.adapter;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.R;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.task.ThreadPraiseTask;

class LikeCallback implements InflateListener {

	final LikeToggleListener parent;
	ThreadPraiseTask task;

	LikeCallback(LikeToggleListener listener) {
		parent = listener;
	}

	@Override
	public void doInflate() {

		// Reads the task this callback was started with, not the owner's latest one.
		ResponseData res = task.getResult();
		if (res == null) {
			Log.e("CarFriendsCircleAdapter", "动态赞没响应");
			return;
		}
		if (res.getCode() == 1) {// 成功
			// Label uses the old count plus one before the thread is updated: 4 shows 5, then 5 is
			// stored.
			parent.holder.likeCountText.setText(""+ (parent.thread.getLikeCount() + 1));
			parent.holder.likeIcon.setImageResource(R.drawable.tb_zanpoint_icon);

			parent.thread.setIsLike(1);
			parent.thread.setLikeCount(parent.thread.getLikeCount() + 1);
			parent.owner.actionListener.onResult(parent.thread, parent.position);
			parent.owner.notifyDataSetChanged();
		} else {
			Toast.makeText(parent.owner.activity, res.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

}
