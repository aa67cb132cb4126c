package com.evvaro.chemi.adapter;

import android.widget.Toast;

import com.evvaro.chemi.R;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;

/**
 * Handles the end of an unlike request for one feed row. On result code 1 it shows the lowered
 * count, switches to the unliked icon, clears the liked flag, stores the new count and refreshes
 * the adapter. Other codes show the server message as a toast, and a null result does nothing.
 */
class UnlikeCallback implements InflateListener {
    final LikeClickListener parent;
    /**
     * Assigned by LikeClickListener before execute, so the result read here belongs to this
     * request.
     */
    ThreadPraiseCancelTask task;

    UnlikeCallback(LikeClickListener listener) {
        parent = listener;
    }

    @Override
    public void doInflate() {
        ResponseData result = task.getResult();
        if(result != null){
            if(result.getCode() == 1){
                // The text is computed before the count is lowered; for example, 5 shows "4", and
                // then 4 is stored.
                parent.holder.likeCountText.setText((parent.thread.getLikeCount()-1) + "");
                parent.holder.likeIcon.setImageResource(R.drawable.unpraise);
                parent.thread.setIsLike(0);
                parent.thread.setLikeCount(parent.thread.getLikeCount() - 1);
                parent.owner.notifyDataSetChanged();
            }else{
                Toast.makeText(parent.owner.context, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
