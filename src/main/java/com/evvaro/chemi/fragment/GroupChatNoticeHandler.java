/*
 * Handles a group chat record posted under "chatVO" with what 0. It may add a room notice to
 * NoticeList and marks the record read in the group chat cache. For every what 0 message it also
 * hides the empty view.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.MainMenu;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.NoticeList;

class GroupChatNoticeHandler extends Handler {

	private final NoticeListFragment chatFragment;

	GroupChatNoticeHandler(NoticeListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			GroupChatVO groupChatVO = (GroupChatVO) msg.getData()
					.getSerializable("chatVO");
			if (groupChatVO != null) {
				// The notice list is updated only while MainMenu is the current activity. The read
				// marking below runs whatever screen is in front.
				if (ActivityManagement.getInstance().getCurrentActivity() instanceof MainMenu) {
					String roomId = groupChatVO.getRoomId();
					if (roomId != null) {
						// A record already flagged toRead 1 gives a notice with zero unread.
						int unreadMsgCnt = 1;
						if (groupChatVO.getToRead() != null
								&& groupChatVO.getToRead().intValue() == 1) {
							unreadMsgCnt = 0;
						}
						NoticeList.putRoomNotice(this.chatFragment.noticeManager
								.toNoticeEntity4UI(roomId, groupChatVO,
										unreadMsgCnt), false);
						NoticeList.refreshList(this.chatFragment.noticeAdapter);
					}
				}
				
				if(groupChatVO.getType().intValue() != 2){// type为2的消息不标记已读
					CacheGroupChatManager.getInstance().markReceivedMessageRead(groupChatVO);
				}
			}
			this.chatFragment.emptyView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
