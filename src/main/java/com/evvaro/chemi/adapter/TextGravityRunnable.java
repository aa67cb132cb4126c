/*
 * Centres a chat text that fits on one line and left-aligns one that wraps; it is posted to the
 * text view so getLineCount is read after layout has measured the text.
 */
package com.evvaro.chemi.adapter;

import android.view.Gravity;

class TextGravityRunnable implements Runnable {
    final ChatAdapter adapter;
    final ChatViewHolder holder;

    TextGravityRunnable(ChatAdapter adapter, ChatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.textContent.getLineCount() <= 1) {
            holder.textContent.setGravity(Gravity.CENTER);
        } else {
            holder.textContent.setGravity(Gravity.LEFT);
        }
    }
}
