// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): the menu of one row.
package com.shjp.swipemenulistview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;

/** The items shown when a row is swiped; index 0 is the first item added. */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    /** Adds an item at the end of the menu. */
    public void addMenuItem(SwipeMenuItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    public Context getContext() {
        return context;
    }

    public List<SwipeMenuItem> getMenuItems() {
        return Collections.unmodifiableList(items);
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }
}
