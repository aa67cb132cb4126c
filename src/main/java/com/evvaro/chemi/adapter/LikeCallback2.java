/*
 * Handles the end of a like request for one feed row. On result code 1 it shows the raised count,
 * switches the icon to the liked drawable, marks the thread liked, stores the new count and
 * refreshes the adapter. Any other code shows the server message as a toast, and a null result
 * does nothing.
 */
package com.evvaro.chemi.adapter;

import android.widget.Toast;

import com.evvaro.chemi.R;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.task.ThreadPraiseTask;

class LikeCallback2 implements InflateListener {

    final LikeClickListener parent;
    /**
     * Set by LikeClickListener before the task runs, so doInflate reads the result of its own
     * request.
     */
    ThreadPraiseTask task;

    LikeCallback2(LikeClickListener listener) {
        parent = listener;
    }

    @Override
    public void doInflate() {
        ResponseData result = task.getResult();
        if(result != null){
            if(result.getCode() == 1){
                // The shown text is computed from the count before the count is raised on the
                // following lines, so the text and the stored value agree.
                parent.holder.likeCountText.setText((parent.thread.getLikeCount()+1) + "");
                parent.holder.likeIcon.setImageResource(R.drawable.praised);
                parent.thread.setIsLike(1);
                parent.thread.setLikeCount(parent.thread.getLikeCount() + 1);
                parent.owner.notifyDataSetChanged();
            } else{
                Toast.makeText(parent.owner.context, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
