package com.evvaro.chemi;

import android.view.View;

// Referenced classes of package com.evvaro.chemi:
//            PictorialActivity

class BottomTabClickListener implements android.view.View.OnClickListener {

    BottomTabClickListener(PictorialActivity pictorialactivity) {
        activity = pictorialactivity;
    }

    /**
     * Same as the top tabs: selection and pager index follow the child position.
     */
    public void onClick(View view) {
        for (int i = 0; i < activity.bottomTabContainer.getChildCount(); i++) {
            View view1 = activity.bottomTabContainer.getChildAt(i);
            if (view1 != view) {
                view1.setSelected(false);
            } else {
                view1.setSelected(true);
                activity.pager.setCurrentItem(i);
            }
        }

    }

    final PictorialActivity activity;
}
