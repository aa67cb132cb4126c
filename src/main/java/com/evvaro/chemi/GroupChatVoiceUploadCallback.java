/*
 * Handles the server reply to a voice upload. On code 1 with a string path it moves the recording
 * into the voice chat folder under the server's file name, builds a voice message carrying the
 * given content, sends it to the room, shows it and stores it. Other replies end in a toast or a
 * log entry.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.JsonUtil;

class GroupChatVoiceUploadCallback implements InflateListener {
	/**
	 * arg1 is the local recording path and arg2 the text set as the message content.
	 */
	GroupChatVoiceUploadCallback(CommonGroupChatActivity arg0, String arg1,String arg2) {
		activity=arg0;
		sourcePath=arg1;
		content=arg2;
	}
	public void doInflate() {
		ResponseData data = activity.voiceUploadTask.getResult();
		if (data == null)
			Log.e("ChatActivity", "Upload VoiceFile result ResponseData: " + data);
		else {
			// Code 1 is success; negative codes show the server message; zero and codes above 1
			// are only logged.
			if (data.getCode() == 1) {
				Object remotePathObj = data.getFirstItem();
				if (remotePathObj == null)
					Log.e("ChatActivity", "Server result VoiceFile path: " + remotePathObj);
				else {
					// A first item that is not a string skips sending but still shows the toast
					// below.
					if (remotePathObj instanceof String) {
						String remotePath = (String) remotePathObj;
						Log.e("ChatActivity", "Server result VoiceFile path: " + remotePath);
						String path = FileUtil.voiceDir + "/chat/" + FileUtil.getFileName(remotePath);
						FileUtil.renameFile(sourcePath, path);
					
						GroupChatVO vo = activity.chatManager.createChatObject(AppPrefs.getMobile(),
								activity.roomId + "", null, remotePath, null, null);
						Log.i("ChatActivity", "-----------------------------------");
						Log.i("ChatActivity", "发语音的对象: " + activity.roomId+"");
						Log.i("ChatActivity", "-----------------------------------");
						vo.setType(GroupChatVO.Type.voice.ordinal());
						vo.setContent(content);
						// Here the message is sent and shown first, and saveMessage runs last.
						activity.chatManager.sendMessage(JsonUtil.toJsonString(vo),activity.roomId);

						activity.chatAdapter.addMessage(vo);
						activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);

						activity.chatManager.saveMessage(vo);
					}
					Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else if (data.getCode() < 0) {
				Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
			} else
				Log.e("ChatActivity", "Upload VoiceFile result Error Message: " + data.getMessage());
		}
}
private CommonGroupChatActivity activity;
private String sourcePath;
private String content;
}
