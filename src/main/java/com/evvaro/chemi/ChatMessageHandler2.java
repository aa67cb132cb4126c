/*
 * Turns incoming one-to-one chat messages (what 0, obj a ChatVO) into an in-app alert and updates
 * the main menu's unread dot. Media messages get a fixed short label for their type, and every
 * other type gets its text from CacheNoticeManager. Alerts skip messages whose sender equals
 * AppPrefs.getMobile(), fire only while the app is in the foreground, and are throttled through
 * menu.lastNotifyTime, which the group and notice handlers also read and write.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.AppPrefs;

class ChatMessageHandler2 extends Handler {

	final MainMenu menu;
	ChatMessageHandler2(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				if (msg.obj instanceof ChatVO) {
					ChatVO chatVO = (ChatVO) msg.obj;
					String content = "";
					// A ChatVO with a null type is ignored completely: no alert and no change to
					// the dot.
					if (chatVO != null && chatVO.getType() != null) {
						if (chatVO.getType() == ChatVO.Type.dynamicimage.ordinal()) {
							content = "动画";
						} else if (chatVO.getType() == ChatVO.Type.image.ordinal()) {
							content = "图片";
						} else if (chatVO.getType() == ChatVO.Type.voice.ordinal()) {
							content = "语音";
						} else if (chatVO.getType() == ChatVO.Type.location.ordinal()) {
							content = "位置";
						} else if (chatVO.getType() == ChatVO.Type.vedio.ordinal()) {
							content = "视频";
						} else {
							content = CacheNoticeManager.getConvertedContent(chatVO);
						}
						Long receivedTimeMil = System.currentTimeMillis();
						if (!AppPrefs.getMobile().equals(chatVO.getFromJid())) {
							if (MainMenu.isAppInForeground(menu)) {
								if (menu.lastNotifyTime != null) {
									// The interval is in whole seconds, truncated: a last alert
									// 12,500 ms ago gives 12 and alerts again, while 10,900 ms
									// gives 10 and is suppressed.
									Long receivedInterval = (receivedTimeMil - menu.lastNotifyTime) / 1000;
									if (receivedInterval > 10) {
										menu.showNotification(chatVO.getFromDisplayName(), content, "-1", 1, chatVO);
									}
								} else {
									menu.showNotification(chatVO.getFromDisplayName(), content, "-1", 1, chatVO);
								}
								// The timestamp is set even when the alert was suppressed, so
								// messages arriving less than 10 seconds apart keep pushing the
								// window forward.
								menu.lastNotifyTime = receivedTimeMil;
							}
						}
						
						Activity activity = ActivityManagement.getInstance().getCurrentActivity();
						// The dot stays hidden only when the main menu is the current activity
						// with tab 1 selected; in every other case it is shown.
						if (activity instanceof MainMenu) {
							if (menu.currentTab == 1) {
								menu.unreadDot.setVisibility(View.GONE);
							} else {
								menu.unreadDot.setVisibility(View.VISIBLE);
							}
						} else {
							menu.unreadDot.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			break;
		}
	}

}
