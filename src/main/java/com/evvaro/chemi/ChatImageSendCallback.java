/*
 * Runs once the chat image upload finishes. If the upload task reports an image URL, the local
 * file is moved into the chat image folder under the URL's file name. An image-type chat message
 * is then built from the user's mobile number, the peer JID and the URL. It is stored, sent,
 * appended to the list and scrolled into view.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.FileUtil;

import java.io.File;

class ChatImageSendCallback implements InflateListener {

    final ChatActivity activity;

    final File file;

    ChatImageSendCallback(ChatActivity chatActivity, File imageFile) {
        activity = chatActivity;
        file = imageFile;
    }

    public void doInflate() {
        String dir = ((activity.uploadTask).getImageUrl());
        // A null URL means the upload gave nothing back, so no message is created and the file
        // stays in place.
        if (dir != null) {
            String chatPath = FileUtil.imageDir + "/chat/" + FileUtil.getFileName(dir);
            file.renameTo(new File(chatPath));
            ChatVO chatVO = (activity.chatManager).createChatObject(AppPrefs.getMobile()
                    , activity.toJid, null, dir, null, null);
            chatVO.setType(ChatVO.Type.image.ordinal());
            (activity.chatManager).updateOrAdd(chatVO);
            (activity.chatManager).sendMessage(chatVO);
            (activity.chatAdapter).addMessage(chatVO);
            // Selecting count minus one puts the newly added message, which is last, on screen.
            activity.chatListView.setSelection((activity.chatAdapter.getCount() - 1));
        }
    }
}
