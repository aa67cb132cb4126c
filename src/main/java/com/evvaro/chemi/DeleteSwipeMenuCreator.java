/*
 * Builds the swipe menu of each car series row: one delete item with a fixed background color, a
 * white title of size 18 and a width of 90 dip turned into pixels by the activity.
 */
package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.SwipeMenuCreator;
import com.shjp.swipemenulistview.SwipeMenuItem;

class DeleteSwipeMenuCreator implements SwipeMenuCreator {
	final HomeAddCarSeriesActivity activity;

	DeleteSwipeMenuCreator(HomeAddCarSeriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(activity.dipToPx(90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		// As the only item it gets index 0, the case CarSeriesSwipeListener handles.
		menu.addMenuItem(deleteItem);
	}
}
