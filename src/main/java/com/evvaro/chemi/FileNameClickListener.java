/*
 * Sends the chosen file name to SetActivity's handler in the message bundle under the key
 * "fileName", then marks the application's settings as changed.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

/********************************************
 * <h3>日志标题：选择文件点击响应监听类</h3>
 * 
 ********************************************/
class FileNameClickListener implements DialogInterface.OnClickListener {
	final String fileName;

	final SetActivity activity;

	FileNameClickListener(SetActivity activity, String fileName) {
		this.activity = activity;
		this.fileName = fileName;
	}

	public void onClick(DialogInterface dialog, int which) {
		// A plain new Message is used, so its what field keeps its default value of 0.
		Message message = new Message();
		Bundle data = message.getData();
		data.putString("fileName", fileName);
		message.setData(data);
		activity.handler.sendMessage(message);
		activity.app.setSettingChanged(true);
	}
}
