// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): the menu creator.
package com.shjp.swipemenulistview;

/** Fills the menu of a row; called each time a row's menu is built. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
