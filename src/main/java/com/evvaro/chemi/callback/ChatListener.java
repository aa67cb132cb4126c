/*
 * Callback that delivers a single ChatVO to implementers through onChat.
 */
package com.evvaro.chemi.callback;

import com.evvaro.chemi.entity.ChatVO;

/**
 * 聊天事件回调接口
 */
public interface ChatListener {

	void onChat(ChatVO vo);

}
