/*
 * Rewinds a voice row's playback animation when the media player finishes, by stopping the
 * AnimationDrawable and showing its first frame, the same reset playVoice does before another clip
 * starts.
 */
package com.evvaro.chemi.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatAdapter adapter;
    final AnimationDrawable drawable;

    PlaybackCompletionListener(final ChatAdapter adapter, final AnimationDrawable drawable) {
        this.adapter = adapter;
        this.drawable = drawable;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        drawable.stop();
        drawable.selectDrawable(0);
    }
}
