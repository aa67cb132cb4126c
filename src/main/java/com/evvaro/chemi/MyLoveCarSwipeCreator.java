package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.a;
import com.shjp.swipemenulistview.c;
import com.shjp.swipemenulistview.d;

/**
 * Builds the swipe menu for each vehicle row.
 */
class MyLoveCarSwipeCreator implements c {
	final MyLoveCarActivity activity;

	MyLoveCarSwipeCreator(MyLoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a menu) {
		d deleteItem = new d(activity.getApplicationContext());
		// Red-orange background with white text.
		deleteItem.a(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// Width is given in dp and converted to pixels.
		deleteItem.c(activity.dpToPx(90));
		deleteItem.a("删除");
		deleteItem.a(18);
		deleteItem.b(Color.WHITE);
		menu.a(deleteItem);
	}
}
