/*
 * Toggles the like state of one feed thread: a thread already liked (isLike 1) starts a
 * ThreadPraiseCancelTask, any other state starts a ThreadPraiseTask, and the matching callback
 * later updates the captured holder and thread.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;

class LikeToggleListener implements View.OnClickListener {
	final IndividualThreadVO thread;
	final FeedViewHolder holder;
	final int position;
	final IndividualThreadAdapter3 owner;

	LikeToggleListener(IndividualThreadAdapter3 owner,
			IndividualThreadVO thread, FeedViewHolder holder, int position) {
		this.owner = owner;
		this.thread = thread;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		if (thread.getIsLike() == 1) {
			// Each callback holds its own task, so a click on another row cannot swap the result
			// it reads.
			LikeCancelCallback cancelCallback = new LikeCancelCallback(this);
			// The task is stored both in the callback and in the owner's field, which later clicks
			// overwrite.
			owner.unlikeTask = cancelCallback.task = new ThreadPraiseCancelTask(
					cancelCallback, thread.getId());

			owner.unlikeTask.execute();
		} else {
			LikeCallback likeCallback = new LikeCallback(this);
			owner.likeTask = likeCallback.task = new ThreadPraiseTask(
					likeCallback, thread.getId());

			owner.likeTask.execute();
		}
	}

}
