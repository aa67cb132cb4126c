package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.a;
import com.shjp.swipemenulistview.c;
import com.shjp.swipemenulistview.d;

/**
 * Builds one red delete item for each swipe row, 90dp wide with white size-18 text "删除". It
 * becomes index 0 in CarSeriesSwipeListener.
 */
class DeleteSwipeMenuCreator implements c {
	final HomeAddCarSeriesActivity activity;

	DeleteSwipeMenuCreator(HomeAddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a menu) {
		d deleteItem = new d(activity);
		deleteItem.a(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.c(activity.dipToPx(90));
		deleteItem.a("删除");
		deleteItem.a(18);
		deleteItem.b(Color.WHITE);
		menu.a(deleteItem);
	}
}
