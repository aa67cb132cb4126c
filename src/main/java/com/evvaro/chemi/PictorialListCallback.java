/*
 * Takes the loaded pictorial items from the load task. When there is at least one, it puts an
 * added entry with option value 0 at the front and posts message 0 to build the tabs; otherwise
 * nothing is built.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.PictorialVo;

class PictorialListCallback implements InflateListener {

    PictorialListCallback(PictorialActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        activity.pictorials = activity.loadTask
                .getItems();
        if (activity.pictorials != null
                && activity.pictorials.size() > 0) {
            PictorialVo featured = new PictorialVo();
            featured.setOptionText("精选");
            featured.setOptionValue(0);
            activity.pictorials.add(0, featured);
            activity.handler
                    .sendEmptyMessage(0);
        }
    }

    final PictorialActivity activity;
}
