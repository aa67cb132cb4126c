/*
 * Selects the tapped bottom tab, clears the selection on every other tab, and turns the pager to
 * the page whose index matches the tab's position among the container's children.
 */
package com.evvaro.chemi;

import android.view.View;

class BottomTabClickListener implements android.view.View.OnClickListener {

    BottomTabClickListener(PictorialActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        for (int i = 0; i < activity.bottomTabContainer.getChildCount(); i++) {
            View tab = activity.bottomTabContainer.getChildAt(i);
            if (tab != view) {
                tab.setSelected(false);
            } else {
                tab.setSelected(true);
                activity.pager.setCurrentItem(i);
            }
        }

    }

    final PictorialActivity activity;
}
