/*
 * Builds the swipe menu shown for each vehicle row. The menu has a single delete button with a
 * red-orange background, a width of activity.dpToPx(90), and white title text of size 18.
 */
package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.SwipeMenuCreator;
import com.shjp.swipemenulistview.SwipeMenuItem;

class MyLoveCarSwipeCreator implements SwipeMenuCreator {
	final MyLoveCarActivity activity;

	MyLoveCarSwipeCreator(MyLoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(activity.dpToPx(90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		// As the only item added, it sits at index 0, the index the swipe click listener treats as
		// delete.
		menu.addMenuItem(deleteItem);
	}
}
