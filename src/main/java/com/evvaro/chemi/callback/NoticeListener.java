/*
 * Callback that passes one NoticeVO to implementers through onNotice.
 */
package com.evvaro.chemi.callback;

import com.evvaro.chemi.entity.NoticeVO;

/**
 * 事件通知回调接口
 */
public interface NoticeListener {

	void onNotice(NoticeVO notice);

}
