package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.a;
import com.shjp.swipemenulistview.c;
import com.shjp.swipemenulistview.d;

/**
 * Builds the swipe menu for each row: a single red delete item.
 */
class VicePresidentSwipeMenuCreator implements c {
    final OfficalManageVicePresidentActivity activity;

    VicePresidentSwipeMenuCreator(OfficalManageVicePresidentActivity activity) {
        this.activity = activity;
    }

    public void a(a menu) {
        d deleteItem = new d(activity.getApplicationContext());
        deleteItem.a(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        // Item width is 90 dp, converted to pixels for this screen.
        deleteItem.c(activity.dpToPx(90));
        deleteItem.a("删除");
        // 18 is the title size passed to the menu item; the text is white.
        deleteItem.a(18);
        deleteItem.b(Color.WHITE);
        menu.a(deleteItem);
    }
}
