// Stand-in for com.shjp.swipemenulistview (swipe-menu ListView library, no registry serves it): readable name of the menu item.
package com.shjp.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Same as {@link d}, with readable setter names. */
public class SwipeMenuItem extends d {

    public SwipeMenuItem(Context context) {
        super(context);
    }

    public void setBackground(Drawable background) {
        a(background);
    }

    public void setWidth(int width) {
        c(width);
    }

    public void setTitle(String title) {
        a(title);
    }

    public void setTitleSize(int titleSize) {
        a(titleSize);
    }

    public void setTitleColor(int titleColor) {
        b(titleColor);
    }
}
