/*
 * Handles the result of an accept or reject request for one notice. On code 1 it shows the server
 * message and marks the cached notice by message id: accepted for action 0, rejected for any other
 * action. It then runs FinishActivityTask to reload the rooms and close the screen. Any other code
 * only shows the message, and a null result shows a failure toast.
 */
package com.evvaro.chemi.adapter;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.task.RoomApplyConfirmTask;
import com.evvaro.chemi.view.CustomToast;

class NoticeActionCallback implements InflateListener {

	final NoticeAdapter adapter;
	final int actionType;
	final String messageId;
	RoomApplyConfirmTask task;

	NoticeActionCallback(NoticeAdapter noticeAdapter,
			int actionTypeIn, String s)
	{
		adapter = noticeAdapter;
		actionType = actionTypeIn;
		messageId = s;
	}

	public void doInflate()
	{
		// Reads the task this callback was started with, not the adapter's latest one.
		ResponseData responseData = task.getResult();
		if (responseData != null) {
			if (responseData.getCode() == 1) {
				CustomToast.showToastMessage(adapter.context,
						responseData.getMessage());
				// 更新数据库
				if (actionType == 0) {
					adapter.noticeCache.updateAcceptMessageByMessageId(messageId);
				} else {
					adapter.noticeCache.updateJujueMessageByMessageId(messageId);
				}
				new FinishActivityTask(this).execute();
			} else {
				CustomToast.showToastMessage(adapter.context,
						responseData.getMessage());
			}
		} else {
			CustomToast.showToastMessage(adapter.context, "操作失败");
		}
	}
}
