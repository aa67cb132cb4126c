/*
 * Opens the full-size image of a chat row when it is tapped, handing the stored URL, the row
 * position and the holder's image view to ChatAdapter.openImageDetail, which reads that view's
 * screen position and size.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final String imagePath;
    final int position;
    final ChatViewHolder holder;

    ImageClickListener(final ChatAdapter adapter, final String imagePath, final int position,
                       final ChatViewHolder holder) {
        this.adapter = adapter;
        this.imagePath = imagePath;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.openImageDetail(imagePath, position, holder.imageContent);
    }
}
