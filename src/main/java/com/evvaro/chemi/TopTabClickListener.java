/*
 * Marks the tapped top tab as selected, deselects the rest, and moves the shared pager to the
 * tab's child index. A view that is not a child leaves every tab deselected.
 */
package com.evvaro.chemi;

import android.view.View;

class TopTabClickListener implements android.view.View.OnClickListener {

    TopTabClickListener(PictorialActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        for (int i = 0; i < activity.topTabContainer.getChildCount(); i++) {
            View tab = activity.topTabContainer.getChildAt(i);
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
