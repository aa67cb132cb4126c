// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): obfuscated name of OnMenuItemClickListener.
package com.shjp.swipemenulistview;

/** Told which item (index) of which row's (position) menu was clicked. */
public interface h {
    void a(int position, a menu, int index);
}
