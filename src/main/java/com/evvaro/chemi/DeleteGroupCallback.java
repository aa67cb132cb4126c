/*
 * Reacts to the destroy task's result. Code 1 clears the room's cached chat messages and notices,
 * sets result 1 and closes the screen, a negative code only toasts the server message, and null or
 * any other code is only logged.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;

/**
 * Handles the result of the activity's destroyTask once it completes.
 */
class DeleteGroupCallback implements InflateListener {
	final GroupMasterSetActivity context;

	DeleteGroupCallback(GroupMasterSetActivity context) {
		this.context = context;
	}

	@Override
	public void doInflate() {
		ResponseData resp = context.destroyTask.getResult();
		if (resp == null) {
			Log.e("GroupMasterSetActivity", "获取群成员详细信息 ResponseData: " + resp);
		} else if (resp.getCode() == 1) {
			Toast.makeText(context, resp.getMessage(), Toast.LENGTH_SHORT)
					.show();
			// 清空本地聊天室消息
			CacheGroupChatManager.getInstance().deleteAllMessage(context.roomId);
			CacheNoticeManager.getInstance().deleteAllMessageByRoomId(context.roomId);
			// Result code 1 reaches the screen that started this one for a result.
			context.setResult(1);
			context.finish();
		} else if (resp.getCode() < 0) {
			Toast.makeText(context, resp.getMessage(), Toast.LENGTH_SHORT)
					.show();
		} else {
			Log.e("GroupMasterSetActivity", "获取群成员详细信息 返回的 code异常，异常信息： {"
					+ resp.getMessage() + "}");
		}
	}

}
