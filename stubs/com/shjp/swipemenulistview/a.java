// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): the menu of one row, obfuscated name of SwipeMenu.
package com.shjp.swipemenulistview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;

/** The items shown when a row is swiped; index 0 is the first item added. */
public class a {

    private final Context context;
    private final List<d> items = new ArrayList<d>();

    public a(Context context) {
        this.context = context;
    }

    /** Adds an item at the end of the menu. */
    public void a(d item) {
        if (item != null) {
            items.add(item);
        }
    }

    public Context getContext() {
        return context;
    }

    public List<d> getMenuItems() {
        return Collections.unmodifiableList(items);
    }

    public d getMenuItem(int index) {
        return items.get(index);
    }
}
