/*
 * Builds the swipe menu for each member row with a single delete item, so that item's index on
 * click is 0.
 */
package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.SwipeMenuCreator;
import com.shjp.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
	final GroupMemberManagerActivity activity;

	DeleteMenuCreator(GroupMemberManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The 90 goes through the activity's dpToPx helper before being set as the width.
		deleteItem.setWidth(activity.dpToPx(90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
