/*
 * Turns incoming notices (what 0, obj a NoticeVO) into a foreground alert of kind 0 and updates
 * the unread dot. Alerts skip notices whose sender equals AppPrefs.getMobile(). They share the
 * 10-second menu.lastNotifyTime throttle with the chat handlers.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.entity.NoticeVO;
import com.evvaro.chemi.session.AppPrefs;

class NoticeHandler2 extends Handler {

	final MainMenu menu;
	NoticeHandler2(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				if (msg.obj instanceof NoticeVO) {
					NoticeVO notice = (NoticeVO) msg.obj;
					Long receivedTimeMil = System.currentTimeMillis();
					if (!AppPrefs.getMobile().equals(notice.getFromJid())) {
						if (MainMenu.isAppInForeground(menu)) {
							if (menu.lastNotifyTime != null) {
								// menu.lastNotifyTime is in ms; alerts
								// within 10 seconds of it are suppressed.
								Long receivedInterval = (receivedTimeMil - menu.lastNotifyTime) / 1000;
								if (receivedInterval > 10) {
									menu.showNotification(notice.getFromDisplayName(), notice.getContent(), "-1", 0, notice);
								}
							} else {
								menu.showNotification(notice.getFromDisplayName(), notice.getContent(), "-1", 0, notice);
							}
							// The timestamp moves forward even for a suppressed alert.
							menu.lastNotifyTime = receivedTimeMil;
						}
					}

					// The dot is hidden when tab 1 is selected or the notice is of type
					// dynamicadd, and shown otherwise; unlike the chat handlers, this does not
					// look at the current activity.
					if (menu.currentTab == 1) {
						menu.unreadDot.setVisibility(View.GONE);
					} else if (notice.getTypeId() == NoticeVO.NoticeType.dynamicadd.getId()) {
						menu.unreadDot.setVisibility(View.GONE);
					} else if (notice.getTypeId() == NoticeVO.NoticeType.dynamicadd.getId()) {
						menu.unreadDot.setVisibility(View.GONE);
					} else {
						menu.unreadDot.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		}
	}

}
