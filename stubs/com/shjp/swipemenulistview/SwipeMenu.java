// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): readable name of the row menu.
package com.shjp.swipemenulistview;

import android.content.Context;

/** Same as {@link a}; the list view always builds menus of this class, so both names work. */
public class SwipeMenu extends a {

    public SwipeMenu(Context context) {
        super(context);
    }

    public void addMenuItem(SwipeMenuItem item) {
        a(item);
    }
}
