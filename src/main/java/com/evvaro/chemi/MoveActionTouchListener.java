/*
 * Watches touches on the chat screen but takes no action, returning false so every touch passes on
 * unconsumed.
 */
package com.evvaro.chemi;

import android.view.MotionEvent;
import android.view.View;

class MoveActionTouchListener implements View.OnTouchListener {
    final OfficalGroupChatActivity activity;

    MoveActionTouchListener(OfficalGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            ;
        }

        return false;
    }
}
