// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): the item-click listener.
package com.shjp.swipemenulistview;

/** Told which item (index) of which row's (position) menu was clicked. */
public interface OnMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
