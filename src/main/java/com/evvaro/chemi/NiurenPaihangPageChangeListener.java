/*
 * Switches ranking tabs when the pager settles on a page: pages 0, 1 and 2 select rankType 2, 3
 * and 4. refreshMode holds the previously selected page, which tells the listener which label to
 * turn gray before the new label turns red. Paging state is reset and loadData is called with 0,
 * so the new tab loads from its first page.
 */
package com.evvaro.chemi;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class NiurenPaihangPageChangeListener implements OnPageChangeListener {
    final NiurenPaihangActivity activity;

    NiurenPaihangPageChangeListener(NiurenPaihangActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int arg0) {
        switch (arg0) {
            case 0:
                // The label of the previous page, 1 or 2, is grayed. Coming from page 0 itself,
                // only the red label is set.
                if (this.activity.refreshMode == 1) {
                    this.activity.tabTextTwo.setTextColor(this.activity.getResources().getColor(R.color.gray_2));
                } else if (this.activity.refreshMode == 2) {
                    this.activity.tabTextThree.setTextColor(this.activity.getResources().getColor(R.color.gray_2));
                }
                this.activity.tabTextOne.setTextColor(this.activity.getResources().getColor(R.color.red));
                // Example: moving from page 2 to page 0 grays the third label, turns the first
                // red, and loads rankType 2 with offset 0, size 10 and index 0.
                this.activity.rankType = 2;
                this.activity.pageOffset = 0;
                this.activity.pageSize = 10;
                this.activity.pageIndex = 0;
                this.activity.loadData(0, this.activity.rankType);
                break;
            case 1:
                if (this.activity.refreshMode == 0) {
                    this.activity.tabTextOne.setTextColor(this.activity.getResources().getColor(R.color.gray_2));
                } else if (this.activity.refreshMode == 2) {
                    this.activity.tabTextThree.setTextColor(this.activity.getResources().getColor(R.color.gray_2));
                }
                this.activity.tabTextTwo.setTextColor(this.activity.getResources().getColor(R.color.red));
                this.activity.rankType = 3;
                this.activity.pageOffset = 0;
                this.activity.pageSize = 10;
                this.activity.pageIndex = 0;
                this.activity.loadData(0, this.activity.rankType);
                break;
            case 2:
                if (this.activity.refreshMode == 1) {
                    this.activity.tabTextTwo.setTextColor(this.activity.getResources().getColor(R.color.gray_2));
                } else if (this.activity.refreshMode == 0) {
                    this.activity.tabTextOne.setTextColor(this.activity.getResources().getColor(R.color.gray_2));
                }
                this.activity.tabTextThree.setTextColor(this.activity.getResources().getColor(R.color.red));
                this.activity.rankType = 4;
                this.activity.pageOffset = 0;
                this.activity.pageSize = 10;
                this.activity.pageIndex = 0;
                this.activity.loadData(0, this.activity.rankType);
                break;
        }
        // Stored after the switch so the next page change knows which label to reset. An index
        // outside 0 to 2 is still stored, though no case ran.
        this.activity.refreshMode = arg0;
    }
}
