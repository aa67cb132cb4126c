package com.evvaro.chemi;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class DeleteAlbumCallback implements InflateListener {

    DeleteAlbumCallback(AlbumSwipeMenuListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * Removes the swiped room locally only when the server returns code 1; a null result does
     * nothing.
     */
    public void doInflate() {
        ResponseData responseData = holder.activity.deleteTask.getResult();
        if(responseData != null){
            if(responseData.getCode() == 1){
                Toast.makeText(holder.activity, "\u5220\u9664\u6210\u529F!", Toast.LENGTH_SHORT).show();
                // Removal is by the position captured at swipe time, so it relies on the albums
                // list not changing while the delete runs.
                holder.activity.albums.remove(position);
                holder.activity.albumAdapter.notifyDataSetChanged();
            }else{
                Toast.makeText(holder.activity, responseData.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    final AlbumSwipeMenuListener holder;
    final int position;
}
