// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): obfuscated name of SwipeMenuCreator.
package com.shjp.swipemenulistview;

/** Fills the menu of a row; called each time a row's menu is built. */
public interface c {
    void a(a menu);
}
