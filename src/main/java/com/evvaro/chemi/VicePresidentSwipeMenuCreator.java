/*
 * Gives each swipe menu a single delete item, so that item has index 0, which is the index the
 * item click listener acts on.
 */
package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.SwipeMenuCreator;
import com.shjp.swipemenulistview.SwipeMenuItem;

class VicePresidentSwipeMenuCreator implements SwipeMenuCreator {
    final OfficalManageVicePresidentActivity activity;

    VicePresidentSwipeMenuCreator(OfficalManageVicePresidentActivity activity) {
        this.activity = activity;
    }

    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // The width goes through the activity's dpToPx before use, while the title size of 18 is
        // passed unchanged.
        deleteItem.setWidth(activity.dpToPx(90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
