/*
 * When a voice clip finishes playing, this stops the supplied animation and selects frame 0, so
 * the icon shows its first frame again.
 */
package com.evvaro.chemi.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener
{
    final GroupChatAdapter adapter;
    final AnimationDrawable animation;

    VoiceCompletionListener(GroupChatAdapter adapter, AnimationDrawable animation)
    {
        this.adapter = adapter;
        this.animation = animation;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        animation.stop();
        animation.selectDrawable(0);
    }
}
