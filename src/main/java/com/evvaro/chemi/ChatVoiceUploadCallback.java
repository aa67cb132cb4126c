/*
 * Runs after a voice clip upload finishes. On code 1 with a String path from the server, it moves
 * the local recording into the chat voice folder under the server file's name. It then creates a
 * voice chat message that points at the server path, stores it, sends it, shows it and toasts the
 * server message. Negative codes only toast; other codes and a null response are only logged.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.FileUtil;

class ChatVoiceUploadCallback implements InflateListener {
    final ChatActivity activity;
    /**
     * Path of the local recording; it is the source of the rename.
     */
    final String voicePath;
    /**
     * Text stored as the message content alongside the voice path.
     */
    final String content;

    ChatVoiceUploadCallback(ChatActivity activity, String voicePath, String content) {
        this.activity = activity;
        this.voicePath = voicePath;
        this.content = content;
    }

    @Override
    public void doInflate() {
        final ResponseData response = this.activity.audioTask.getResult();
        // With no response, nothing is renamed or sent.
        if (response == null) Log.e("ChatActivity",
                "Upload VoiceFile result ResponseData: " + response);
        else {
            if (response.getCode() == 1) {
                Object data = response.getFirstItem();
                if (data == null) Log.e("ChatActivity",
                        "Server result VoiceFile path: " + data);
                else {
                    // A non-String item sends nothing but still reaches the toast below.
                    if (data instanceof String) {
                        // This local shadows the field: this.voicePath is the local recording,
                        // while voicePath here is the server's path.
                        String voicePath = (String) data;

                        Log.e("ChatActivity", "Server result VoiceFile path: "
                                + voicePath);
                        // 1. 重命名文件
                        String newPath = FileUtil.voiceDir + "/chat/"
                                + FileUtil.getFileName(voicePath);
                        // If getFileName yields abc.amr, the recording is moved to
                        // voiceDir/chat/abc.amr.
                        FileUtil.renameFile(this.voicePath, newPath);
                        // The message carries the server path, not the renamed local file.
                        ChatVO chatVO = this.activity.chatManager.createChatObject(
                                AppPrefs.getMobile(),
                                this.activity.toJid, null, voicePath, null,
                                null);
                        // 2. 把文件路径发到聊天窗口
                        chatVO.setType(ChatVO.Type.voice.ordinal());
                        chatVO.setContent(content);
                        this.activity.chatManager.updateOrAdd(chatVO);
                        this.activity.chatManager.sendMessage(chatVO);
                        this.activity.chatAdapter.addMessage(chatVO);
                        this.activity.chatListView
                                .setSelection(this.activity.chatAdapter.getCount() - 1);
                    }
                    Toast.makeText(this.activity, response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } else if (response.getCode() < 0) {
                // Negative codes show the server message to the user. Codes 0 and above, other
                // than 1, only reach the log below.
                Toast.makeText(this.activity, response.getMessage(),
                        Toast.LENGTH_SHORT).show();
            } else {
                Log.e("ChatActivity",
                        "Upload VoiceFile result Error Message: " + response.getMessage());
            }
        }
    }
}
