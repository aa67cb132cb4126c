/*
 * Handles the result of an unlike request. It mirrors LikeCallback3 but lowers the count by one
 * and sets isLike to 0. Any code other than 1 shows the server's message.
 */
package com.evvaro.chemi.adapter;

import android.widget.Toast;

import com.evvaro.chemi.R;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;

class UnlikeCallback2 implements InflateListener {
	
	final IndividualThreadAdapter2 adapter;
	final ThreadViewHolder3 holder;
	final IndividualThreadVO thread;
	ThreadPraiseCancelTask task;
	
	UnlikeCallback2(IndividualThreadAdapter2 adapter, ThreadViewHolder3 holder, IndividualThreadVO thread){
		this.adapter = adapter;
		this.holder = holder;
		this.thread = thread;
	}
	
	@Override
	public void doInflate() {
		ResponseData result = task.getResult();
		if (result != null) {
			if (result.getCode() == 1) {
				// The display shows the old count minus one before the model is changed, then the
				// model is lowered to match, so both end up equal.
				holder.likeCountView.setText("" + (thread.getLikeCount() - 1));
				holder.likeIcon.setImageResource(R.drawable.qxqzphnpf);
				thread.setIsLike(0);
				thread.setLikeCount(thread.getLikeCount() - 1);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(adapter.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
