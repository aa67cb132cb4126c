/*
 * Finishes sending a chat image after upload: moves the local file into the group-chat image
 * folder under the server's file name, then saves, sends and displays an image-type message for
 * the room.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.JsonUtil;

class GroupChatImageSendCallback implements InflateListener {
	GroupChatImageSendCallback(CommonGroupChatActivity arg0, String arg1) {
		activity=arg0;
		sourcePath=arg1;
	}
	public void doInflate() {
		String remotePath = activity.imageUploadTask.getImageUrl();
		// A null URL ends the callback with no message saved, sent or shown.
		if (remotePath != null) {
			String path = FileUtil.imageDir + "/groupchat/"
					+ FileUtil.getFileName(remotePath);
			FileUtil.renameFile(sourcePath, path);

			GroupChatVO vo = activity.chatManager.createChatObject(AppPrefs.getMobile(),
					activity.roomId + "", null, remotePath, null, null);
			vo.setType(GroupChatVO.Type.image.ordinal());
			// The message is stored locally before it is sent, then appended to the list, whose
			// last row is selected to scroll it into view.
			activity.chatManager.saveMessage(vo);

			activity.chatManager.sendMessage(JsonUtil.toJsonString(vo),activity.roomId);

			activity.chatAdapter.addMessage(vo);
			activity.chatListView.setSelection(activity.chatAdapter.getCount() - 1);
		}
}
private CommonGroupChatActivity activity;
private String sourcePath;
}
