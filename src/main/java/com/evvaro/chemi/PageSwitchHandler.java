/*
 * Switches the banner page. A message with what 1 and an Integer position in obj moves both the
 * indicator and the ViewPager to that page; other messages are ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class PageSwitchHandler extends Handler {
	final ImageBannerPager owner;
	
	PageSwitchHandler(ImageBannerPager pager) {
		owner = pager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int position = (Integer) msg.obj;
			owner.setCurrentIndicator(position);
			owner.viewPager.setCurrentItem(position);
			break;
			
		default:
			break;
		}
	}
}
