/*
 * Completion callback for the adapter's imageTask. It stores the task's image URL on the adapter,
 * or the message path when the task returned null. It then starts SpaceImageDetailActivity with
 * that URL, the row position, and the thumbnail's on-screen position and size.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.evvaro.chemi.SpaceImageDetailActivity;
import com.evvaro.chemi.callback.InflateListener;

class OpenImageDetailCallback implements InflateListener
{
    final GroupChatAdapter adapter;
    final String path;
    final int position;
    final ImageView thumbnail;

    OpenImageDetailCallback(GroupChatAdapter adapter, String path, int position,
            ImageView thumbnail)
    {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
        this.thumbnail = thumbnail;
    }

    @Override
    public void doInflate()
    {
        adapter.detailImageUrl = adapter.imageTask.getImageUrl();

        // With no result from the task, the message's own path is used instead.
        if (adapter.detailImageUrl == null)
        {
            adapter.detailImageUrl = path;
        }

        Intent intent = new Intent(adapter.activity, SpaceImageDetailActivity.class);
        intent.putExtra("path", adapter.detailImageUrl);
        intent.putExtra("position", position);
        // getLocationOnScreen fills this two-element array with x then y, which are passed as
        // locationX and locationY.
        int[] location = new int[2];
        thumbnail.getLocationOnScreen(location);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        intent.putExtra("width", thumbnail.getWidth());
        intent.putExtra("height", thumbnail.getHeight());
        adapter.activity.startActivity(intent);
        // Zero for both animation resources turns off the default activity transition.
        adapter.activity.overridePendingTransition(0, 0);
    }
}
