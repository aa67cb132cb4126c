/*
 * Finishes sending a voice message after its file is uploaded. It moves the local recording to the
 * chat folder and builds a voice chat entry with the server path. It then sends the entry to the
 * room as JSON, shows it and saves it locally.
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

class VoiceUploadCallback implements InflateListener {
    final OfficalGroupChatActivity activity;
    /**
     * Local path of the recorded file, which is renamed once the upload succeeds.
     */
    final String voicePath;
    /**
     * Text stored as the chat entry's content.
     */
    final String text;

    VoiceUploadCallback(OfficalGroupChatActivity activity, String voicePath, String text) {
        this.activity = activity;
        this.voicePath = voicePath;
        this.text = text;
    }

    @Override
    public void doInflate() {
        ResponseData data = this.activity.audioUploadTask.getResult();
        if(data == null) {
            Log.e("ChatActivity", "Upload VoiceFile result ResponseData: " + data);
        } else if(data.getCode() == 1) {
            Object firstItem = data.getFirstItem();
            if(firstItem == null) {
                Log.e("ChatActivity", "Server result VoiceFile path: " + firstItem);
            } else {
                if(firstItem instanceof String) {
                    String serverPath = (String)firstItem;
                    Log.e("ChatActivity", "Server result VoiceFile path: " + serverPath);
                    // The local copy is named after the server file, under voiceDir/chat.
                    String chatPath = FileUtil.voiceDir + "/chat/" + FileUtil.getFileName(serverPath);
                    FileUtil.renameFile(this.voicePath, chatPath);
                    // The sender is the stored mobile number, and the room id goes in as a string.
                    GroupChatVO chat = this.activity.chatManager.createChatObject(AppPrefs.getMobile(), "" + String.valueOf(this.activity.roomId), null, serverPath, null, null);
                    Log.i("ChatActivity", "-----------------------------------");
                    Log.i("ChatActivity", "发语音的对象: " + this.activity.roomId);
                    Log.i("ChatActivity", "-----------------------------------");
                    // The type is stored as the enum's ordinal, so reordering GroupChatVO.Type
                    // would change the saved values.
                    chat.setType(GroupChatVO.Type.voice.ordinal());
                    chat.setContent(this.text);
                    this.activity.chatManager.sendMessage(JsonUtil.toJsonString(chat), this.activity.roomId);
                    this.activity.chatAdapter.addMessage(chat);
                    this.activity.chatList.setSelection(this.activity.chatAdapter.getCount() - 1);
                    this.activity.chatManager.saveMessage(chat);
                }

                // Shown whenever a first item exists, even when it is not a String and nothing was
                // sent.
                Toast.makeText(this.activity, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if(data.getCode() < 0) {
            Toast.makeText(this.activity, data.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Log.e("ChatActivity", "Upload VoiceFile result Error Message: " + data.getMessage());
        }

    }
}
