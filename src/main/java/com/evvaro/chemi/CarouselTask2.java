/*
 * Each time it runs, this timer task posts the banner's current position, wrapped into the item
 * count, to the pager's handler as a what-1 message.
 */
package com.evvaro.chemi;

import android.os.Message;

import java.util.TimerTask;

class CarouselTask2 extends TimerTask {

	final ImageBannerPager owner;
	final com.alibaba.fastjson.JSONArray items;

	CarouselTask2(ImageBannerPager owner, com.alibaba.fastjson.JSONArray items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		// The position is taken before the increment. For example, currentPage 7 with 3 items
		// posts position 1 and leaves currentPage at 8.
		final int carouselPos = owner.currentPage % items.size();
		owner.currentPage++;
		Message message = Message.obtain();
		message.what = 1;
		message.obj = carouselPos;
		owner.handler.sendMessage(message);
	}
}
