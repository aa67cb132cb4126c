package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.PictorialVo;

// Referenced classes of package com.evvaro.chemi:
//            PictorialActivity

class PictorialListCallback implements InflateListener {

    PictorialListCallback(PictorialActivity pictorialactivity) {
        activity = pictorialactivity;
    }

    /**
     * Puts a "精选" tab with value 0 in front before building the tabs.
     */
    public void doInflate() {
        activity.pictorials = activity.loadTask
                .getItems();
        // An empty or null result builds no tabs at all.
        if (activity.pictorials != null
                && activity.pictorials.size() > 0) {
            PictorialVo pictorialvo = new PictorialVo();
            pictorialvo.setOptionText("精选");
            pictorialvo.setOptionValue(0);
            activity.pictorials.add(0, pictorialvo);
            activity.handler
                    .sendEmptyMessage(0);
        }
    }

    final PictorialActivity activity;
}
