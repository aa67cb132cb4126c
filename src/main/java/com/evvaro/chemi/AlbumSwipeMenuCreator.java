package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.SwipeMenuCreator;
import com.shjp.swipemenulistview.SwipeMenuItem;

// Referenced classes of package com.evvaro.chemi:
//            PhoteManAgeActivity

class AlbumSwipeMenuCreator implements SwipeMenuCreator {

    AlbumSwipeMenuCreator(PhoteManAgeActivity photeManAgeActivity) {
        activity = photeManAgeActivity;
    }

    /**
     * Builds the single swipe action, a 90 dp red delete item with white 18 size text.
     */
    public void create(SwipeMenu swipemenu) {
        SwipeMenuItem swipemenuitem = new SwipeMenuItem(activity
                .getApplicationContext());
        swipemenuitem.setBackground(new ColorDrawable(
                Color.rgb(249, 63, 37)));
        swipemenuitem.setWidth(activity.dpToPx(90));
        swipemenuitem.setTitle("\u5220\u9664");
        swipemenuitem.setTitleSize(18);
        swipemenuitem.setTitleColor(Color.WHITE);
        swipemenu.addMenuItem(swipemenuitem);
    }

    final PhoteManAgeActivity activity;
}
