/*
 * Builds the swipe menu for each album row with a single delete item. Because it is the only item
 * it has index 0, which is the index AlbumSwipeMenuListener acts on.
 */
package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.SwipeMenuCreator;
import com.shjp.swipemenulistview.SwipeMenuItem;

class AlbumSwipeMenuCreator implements SwipeMenuCreator {

    AlbumSwipeMenuCreator(PhoteManAgeActivity activity) {
        this.activity = activity;
    }

    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity
                .getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(
                Color.rgb(249, 63, 37)));
        // The width is 90 dp, converted to pixels through the activity's dpToPx.
        deleteItem.setWidth(activity.dpToPx(90));
        deleteItem.setTitle("\u5220\u9664");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

    final PhoteManAgeActivity activity;
}
