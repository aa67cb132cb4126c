package com.evvaro.chemi.adapter;

import android.widget.TextView;

import com.evvaro.chemi.view.RoundedCornerImageView;

/**
 * Caches the cover image and title views of one thread row.
 */
class ThreadViewHolder {
    RoundedCornerImageView image;
    TextView title;
    final ThreadListAdapter owner;

    ThreadViewHolder(ThreadListAdapter adapter) {
        owner = adapter;
    }
}
