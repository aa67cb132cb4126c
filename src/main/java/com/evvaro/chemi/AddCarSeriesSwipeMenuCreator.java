/*
 * Builds the swipe menu for each row of the car series list: one delete action, sized in density
 * pixels through the owning activity's dpToPx helper, with a red-orange background and white text.
 */
package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.SwipeMenuCreator;
import com.shjp.swipemenulistview.SwipeMenuItem;

class AddCarSeriesSwipeMenuCreator implements SwipeMenuCreator {
    final AddCarSeriesActivity activity;
    AddCarSeriesSwipeMenuCreator(AddCarSeriesActivity addCarSeriesActivity) {
        this.activity = addCarSeriesActivity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The activity also serves as the Context that the menu item needs.
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity);
        // The mix of hex and decimal channels gives rgb(249, 63, 37).
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 63,
                0x25)));
        // set item width
        deleteItem.setWidth(activity.dpToPx(90));
        // set item title
        deleteItem.setTitle("删除");
        // set item title fontsize
        deleteItem.setTitleSize(18);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
