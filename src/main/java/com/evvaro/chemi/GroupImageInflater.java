/*
 * Finishes sending an image in the group chat once the upload task is done. When an uploaded url
 * exists, it moves the local source file into the groupchat folder under the url's file name. It
 * then builds, saves, sends and shows an image message. Without a url, nothing happens and no
 * message is created.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.JsonUtil;

class GroupImageInflater implements InflateListener {
    final OfficalGroupChatActivity activity;
    final String sourcePath;

    GroupImageInflater(OfficalGroupChatActivity activity, String sourcePath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
    }

    public void doInflate() {
        String imagePath = activity.imageUploadTask.getImageUrl();

        if (imagePath != null) {
            String targetPath = FileUtil.imageDir + "/groupchat/" + FileUtil.getFileName(imagePath);
            FileUtil.renameFile(sourcePath, targetPath);

            GroupChatVO message = activity.chatManager.createChatObject(AppPrefs.getMobile(),
                    String.valueOf(activity.roomId), null, imagePath, null, null);
            message.setType(GroupChatVO.Type.image.ordinal());
            activity.chatManager.saveMessage(message);
            activity.chatManager.sendMessage(JsonUtil.toJsonString(message), activity.roomId);
            activity.chatAdapter.addMessage(message);
            // Selecting the last position scrolls the list to the message just added.
            activity.chatList.setSelection(activity.chatAdapter.getCount() - 1);
        }
    }
}
