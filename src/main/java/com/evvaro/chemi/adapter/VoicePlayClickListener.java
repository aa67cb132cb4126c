/*
 * Starts playback of a voice message when its bubble is tapped, passing the row's holder, message
 * and local file path to ChatAdapter.playVoice, which handles the animation, read state and
 * player.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.ChatVO;

class VoicePlayClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatViewHolder holder;
    final ChatVO vo;
    final String path;

    VoicePlayClickListener(final ChatAdapter adapter, final ChatViewHolder holder, final ChatVO vo, final String path) {
        this.adapter = adapter;
        this.holder = holder;
        this.vo = vo;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        adapter.playVoice(holder, vo, path);
    }
}
