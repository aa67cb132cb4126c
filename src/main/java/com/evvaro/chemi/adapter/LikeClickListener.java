/*
 * Sends a like or unlike request for one feed thread, chosen by the thread's current isLike flag.
 * Each click builds a fresh callback and a new task bound to that callback. The task is also
 * stored on the adapter as the latest of its kind, then started. When it finishes, the callback
 * updates the row through this listener's thread, holder and owner.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;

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
            // Each callback holds its own task, so a click on another row cannot swap the result
            // it reads.
            UnlikeCallback unlikeCallback = new UnlikeCallback(this);
            // The chained assignment gives the callback its task before execute, so doInflate can
            // read the result.
            owner.unlikeTask = unlikeCallback.task = new ThreadPraiseCancelTask(unlikeCallback, thread.getId());
            owner.unlikeTask.execute();
        }else{
            LikeCallback2 likeCallback = new LikeCallback2(LikeClickListener.this);
            owner.likeTask = likeCallback.task = new ThreadPraiseTask(likeCallback, thread.getId());
            owner.likeTask.execute();
        }
    }
}
