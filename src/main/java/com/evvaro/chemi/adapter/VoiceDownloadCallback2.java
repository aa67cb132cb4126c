/*
 * Completion callback for the adapter's voiceTask. It reads the task's result and, only when that
 * result is true, binds the voice message to the captured holder through bindVoice, then refreshes
 * the adapter.
 */
package com.evvaro.chemi.adapter;

import android.util.Log;

import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.callback.InflateListener;

class VoiceDownloadCallback2 implements InflateListener
{
    final GroupChatAdapter adapter;
    final ChatViewHolder2 holder;
    final String durationText;
    final String voicePath;
    final String fromJid;
    final GroupChatVO message;
    final int position;

    VoiceDownloadCallback2(GroupChatAdapter adapter, ChatViewHolder2 holder,
            String durationText, String voicePath, String fromJid, GroupChatVO message, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.durationText = durationText;
        this.voicePath = voicePath;
        this.fromJid = fromJid;
        this.message = message;
        this.position = position;
    }

    @Override
    public void doInflate()
    {
        Boolean result = adapter.voiceTask.getResult();

        // A null result is logged and dropped, and false also does nothing, so only true reaches
        // bindVoice and notifyDataSetChanged.
        if (result == null)
        {
            Log.e("mucChatAdapter",
                    "获取语音文件 服务器返回来的 ResponseData: " + result);
            return;
        }

        if (result)
        {
            adapter.bindVoice(holder, durationText, voicePath, fromJid, message, position);
            adapter.notifyDataSetChanged();
        }
    }
}
