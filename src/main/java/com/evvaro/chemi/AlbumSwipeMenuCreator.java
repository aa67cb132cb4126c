package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.a;
import com.shjp.swipemenulistview.c;
import com.shjp.swipemenulistview.d;

// Referenced classes of package com.evvaro.chemi:
//            PhoteManAgeActivity

class AlbumSwipeMenuCreator implements c {

    AlbumSwipeMenuCreator(PhoteManAgeActivity photeManAgeActivity) {
        activity = photeManAgeActivity;
    }

    /**
     * Builds the single swipe action, a 90 dp red delete item with white 18 size text.
     */
    public void a(a swipemenu) {
        d swipemenuitem = new d(activity
                .getApplicationContext());
        swipemenuitem.a(new ColorDrawable(
                Color.rgb(249, 63, 37)));
        swipemenuitem.c(activity.dpToPx(90));
        swipemenuitem.a("\u5220\u9664");
        swipemenuitem.a(18);
        // -1 is the int value of opaque white.
        swipemenuitem.b(-1);
        swipemenu.a(swipemenuitem);
    }

    final PhoteManAgeActivity activity;
}
