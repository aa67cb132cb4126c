/*
 * Copies the thread loaded by the detail task onto the activity. Only when a thread arrived does
 * it post message 0, so PictoriaDetailsHandler builds the image views.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class PictoriaDetailsCallback implements InflateListener {

    PictoriaDetailsCallback(
            PictoriaDetailsImageActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        activity.thread = activity.detailTask
                .getThread();
        if (activity.thread != null)
            activity.handler.sendEmptyMessage(0);
    }

    final PictoriaDetailsImageActivity activity;
}
