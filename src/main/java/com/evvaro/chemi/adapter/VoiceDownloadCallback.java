/*
 * Runs when a voice file download ends and reads the outcome from the adapter's voiceDownloadTask
 * field. On a true result it binds the voice row to the now-local file and refreshes the list; a
 * null result is only logged and false does nothing, leaving the row's voice views without
 * duration or click listener.
 */
package com.evvaro.chemi.adapter;

import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ChatVO;

class VoiceDownloadCallback implements InflateListener {

    final ChatAdapter adapter;
    final ChatViewHolder holder;
    final String content;
    final String path;
    final ChatVO vo;
    final int position;

    VoiceDownloadCallback(final ChatAdapter adapter, final ChatViewHolder holder,
                          final String content, final String path, final ChatVO vo,
                          final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.content = content;
        this.path = path;
        this.vo = vo;
        this.position = position;
    }

    @Override
    public void doInflate() {
        Boolean task = adapter.voiceDownloadTask.getResult();
        if (task == null) {
            Log.e("ChatAdapter", "获取语音文件 服务器返回来的 ResponseData: "
                    + task);
        } else {
            if (task) {
                adapter.bindVoice(holder, content,
                        path, vo, position);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
