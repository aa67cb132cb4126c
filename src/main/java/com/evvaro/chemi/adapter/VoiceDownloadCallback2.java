package com.evvaro.chemi.adapter;

import android.util.Log;

import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.callback.InflateListener;

/**
 * Runs after the voice download task finishes and rebinds the row only when that task reports
 * success.
 */
class VoiceDownloadCallback2 implements InflateListener
{
    final GroupChatAdapter adapter;
    final ChatViewHolder2 holder;
    final String voicePath;
    final String voiceUrl;
    final String voiceName;
    final GroupChatVO message;
    final int position;

    VoiceDownloadCallback2(GroupChatAdapter adapter, ChatViewHolder2 holder,
            String voicePath, String voiceUrl, String voiceName, GroupChatVO message, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.voicePath = voicePath;
        this.voiceUrl = voiceUrl;
        this.voiceName = voiceName;
        this.message = message;
        this.position = position;
    }

    @Override
    public void doInflate()
    {
        Boolean result = adapter.voiceTask.getResult();

        // A null result means the task produced no answer; it is logged and the row is left
        // untouched.
        if (result == null)
        {
            Log.e("mucChatAdapter",
                    "获取语音文件 服务器返回来的 ResponseData: " + result);
            return;
        }

        if (result)
        {
            adapter.bindTextMessage(holder, voicePath, voiceUrl, voiceName, message, position);
            // Rebinding changes only the holder's views, so the list is told to redraw against the
            // current data.
            adapter.notifyDataSetChanged();
        }
    }
}
