package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;

/**
 * Toggles the like state of one thread by starting a cancel task when it is liked and a like task
 * otherwise.
 */
class LikeClickListener implements View.OnClickListener  {
    final IndividualThreadVO thread;
    final ThreadFeedViewHolder holder;
    final ThreadFeedAdapter owner;

    LikeClickListener(ThreadFeedAdapter adapter, IndividualThreadVO threadVO, ThreadFeedViewHolder viewHolder) {
        owner = adapter;
        thread = threadVO;
        holder = viewHolder;
    }

    @Override
	public void onClick(View v) {
        if(thread.getIsLike() == 1){
            // The task is stored on the adapter because the callback reads its result from there.
            // A second click replaces it.
            owner.unlikeTask = new ThreadPraiseCancelTask(new UnlikeCallback(this), thread.getId());
            owner.unlikeTask.execute();
        }else{
            owner.likeTask = new ThreadPraiseTask(new LikeCallback2(LikeClickListener.this), thread.getId());
            owner.likeTask.execute();
        }
    }
}
