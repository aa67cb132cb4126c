package com.evvaro.chemi.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * 创建消息列表中滑动menu项
 * 
 */
class NoticeMenuCreator implements com.shjp.swipemenulistview.c {
	final NoticeListFragment fragment;
	NoticeMenuCreator(NoticeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.shjp.swipemenulistview.a menu) {
		com.shjp.swipemenulistview.d deleteItem = new com.shjp.swipemenulistview.d(fragment.getActivity().getApplicationContext());
		deleteItem.a(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The item width is 90 dp, converted to pixels for the current screen.
		deleteItem.c(fragment.dpToPxForMenu(90));
		deleteItem.a("删除");
		deleteItem.a(18);
		deleteItem.b(Color.WHITE);
		menu.a(deleteItem);
	}
}
