/*
 * Handles group chat events for the main menu. Message 0 carries a GroupChatVO in its bundle under
 * "chatVO". That message gets a media label or converted text, may raise a foreground alert titled
 * with the room's natural name, and updates the unread dot. Message 5 shows the application's
 * kicked dialog. The alert throttle matches the one-to-one handler's and shares
 * menu.lastNotifyTime with it.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.AppPrefs;

class GroupChatHandler extends Handler {

	final MainMenu menu;
	GroupChatHandler(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Bundle bundle = msg.getData();
			// A missing "chatVO" key yields null and the message is ignored; a value of any other
			// type makes the cast throw ClassCastException.
			GroupChatVO groupChatVO = (GroupChatVO) bundle.getSerializable("chatVO");
			if (groupChatVO != null) {
				// The current activity is read here and used only later, for the unread-dot
				// decision.
				Activity activity = ActivityManagement.getInstance().getCurrentActivity();
				String content = "";
				if (groupChatVO.getType() == GroupChatVO.Type.dynamicimage.ordinal()) {
					content = "动画";
				} else if (groupChatVO.getType() == GroupChatVO.Type.image.ordinal()) {
					content = "图片";
				} else if (groupChatVO.getType() == GroupChatVO.Type.voice.ordinal()) {
					content = "语音";
				} else if (groupChatVO.getType() == GroupChatVO.Type.location.ordinal()) {
					content = "位置";
				} else if (groupChatVO.getType() == GroupChatVO.Type.vedio.ordinal()) {
					content = "视频";
				} else {
					content = CacheNoticeManager.getConvertedContent(groupChatVO);
				}
				Long receivedTimeMil = System.currentTimeMillis();
				// Own messages are skipped; foreground alerts share the menu.lastNotifyTime 10-second
				// throttle with the other handlers.
				if (!AppPrefs.getMobile().equals(groupChatVO.getFromJid())) {
					if (MainMenu.isAppInForeground(menu)) {
						if (menu.lastNotifyTime != null) {
							Long receivedInterval = (receivedTimeMil - menu.lastNotifyTime) / 1000;
							if (receivedInterval > 10) {
								// The room id is parsed with Integer.parseInt, so a non-numeric id
								// throws NumberFormatException here; notification kind 2 marks a
								// group alert, compared with 1 for one-to-one and 0 for notices.
								menu.showNotification(CacheGroupRoomManager.getInstance()
										.getGroupRoomItem(Integer.parseInt(groupChatVO.getRoomId())).getNaturalName(), 
										content, "-1", 2, groupChatVO);
							}
						} else {
							menu.showNotification(CacheGroupRoomManager.getInstance()
									.getGroupRoomItem(Integer.parseInt(groupChatVO.getRoomId())).getNaturalName(), 
									content, "-1", 2, groupChatVO);
						}
						
						// The timestamp is updated whether the alert was shown or suppressed, just
						// as in the other handlers.
						menu.lastNotifyTime = receivedTimeMil;
					}
				}
				
				// The dot stays hidden only when the main menu is current and tab 1 is selected;
				// it is shown otherwise.
				if (activity instanceof MainMenu) {
					if (menu.currentTab == 1) {
						menu.unreadDot.setVisibility(View.GONE);
					} else {
						menu.unreadDot.setVisibility(View.VISIBLE);
					}
				}  else {
					menu.unreadDot.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 5:
			// Message 5 needs no chat payload; it goes straight to the application-wide kicked
			// dialog.
			MyApplication application = MyApplication.getInstance();
			application.showKickedDialog();
			break;
		}
	}

}
