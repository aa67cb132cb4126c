package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;

/**
 * Toggles the like state: an already-liked thread (isLike == 1) is unliked, any other value likes
 * it.
 */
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
			// Each task is stored on the owner so its callback can read the result back from
			// there.
			owner.unlikeTask = new ThreadPraiseCancelTask(
					new LikeCancelCallback(this), thread.getId());

			owner.unlikeTask.execute();
		} else {
			owner.likeTask = new ThreadPraiseTask(
					new LikeCallback(this), thread.getId());

			owner.likeTask.execute();
		}
	}

}
