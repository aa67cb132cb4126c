/*
 * Builds the single swipe-to-reveal delete button for each notice row: a 90 dp wide item with a
 * fixed background color and a white title of size 18.
 */
package com.evvaro.chemi.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.shjp.swipemenulistview.SwipeMenu;
import com.shjp.swipemenulistview.SwipeMenuCreator;
import com.shjp.swipemenulistview.SwipeMenuItem;

/**
 * 创建消息列表中滑动menu项
 * 
 */
class NoticeMenuCreator implements SwipeMenuCreator {
	final NoticeListFragment fragment;
	NoticeMenuCreator(NoticeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void create(SwipeMenu menu) {
		// getActivity must be non-null when the menu is built, which means the fragment must be
		// attached.
		SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity().getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		deleteItem.setWidth(fragment.dpToPxForMenu(90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
