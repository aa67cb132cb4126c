/*
 * Handles the swipe menu's only item, index 0. It deletes the stored records behind the notice at
 * position, then removes that entry from NoticeList and refreshes the adapter.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.NoticeList;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.entity.NoticeVO.NoticeType;
import com.shjp.swipemenulistview.OnMenuItemClickListener;
import com.shjp.swipemenulistview.SwipeMenu;

/**
 * 滑动菜单的点击事件
 * 
 */
class NoticeMenuItemClickListener implements OnMenuItemClickListener {

	final NoticeListFragment fragment;
	NoticeMenuItemClickListener(NoticeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			// 删除该通知
			int type = NoticeList.getNotices().get(position).getSort().getId();
			if (type == NoticeType.chat.getId()) {// 1对1聊天通知
				// 删除所有该对象的消息记录
				fragment.chatManager.deleteAll(AppPrefs.getMobile(),
						NoticeList
								.getNotices().get(position)
								.getMessageId());
			}else if(type == NoticeType.groupchatmessage.getId()){
				// 删除该群的聊天记录
				fragment.groupChatManager.deleteAllMessage(NoticeList
						.getNotices().get(position)
						.getRoomId());
			}  else { // 其他的通知
				fragment.noticeManager
						.deleteMessageById(NoticeList
								.getNotices().get(position)
								.getMessageId());
			}
			// The entry is removed only after the storage delete. notifyDataSetChanged is needed
			// because the adapter reads this same list.
			NoticeList.getNotices().remove(position);
			fragment.noticeAdapter.notifyDataSetChanged();
			break;
		}
	}
}
