/*
 * Callback that hands one GroupChatVO to implementers through onGroupChat and returns nothing.
 */
package com.evvaro.chemi.callback;

import com.evvaro.chemi.entity.GroupChatVO;

/**
 * 群聊事件回调接口
 */
public interface GroupChatListener {

	void onGroupChat(GroupChatVO goupChatVO);
}
