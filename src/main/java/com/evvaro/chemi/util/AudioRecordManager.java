/*
 * Owns at most one MediaRecorder and one MediaPlayer at a time, held in fields and set back to
 * null when released. Recording state is the recorder, its path and its start time; stopRecord
 * reports the duration from the elapsed clock and deletes the file when stop fails. Playback runs
 * through play, stopPlaying and onCompletion, each of which hands the finished player to the one
 * pending listener and then forgets that listener.
 */
package com.evvaro.chemi.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records and plays the voice messages of the chats. One shared instance (getInstance()) serves
 * the record button and the chat lists, so only one message sounds at a time.
 *
 * Recording: startRecord(path) writes AAC (ADTS, the ".aac" files the chat managers name) to the
 * given file; stopRecord() ends it and tells its length in seconds; cancelRecord() ends it and
 * deletes the file; getAmplitude() gives the current loudness for a level meter.
 *
 * Playback: play(path) stops whatever is playing and plays the file. The listener given to
 * setPlaybackListener (which may come right after play) hears when that playback ends, whether it
 * ran to its end or was cut short by stopPlaying() or the next play().
 */
public class AudioRecordManager implements MediaPlayer.OnCompletionListener {

    /**
     * Created lazily under the class lock by getInstance; the public constructor still allows
     * separate instances with their own recorder and player.
     */
    private static AudioRecordManager instance;

    private MediaRecorder recorder;
    private String recordPath;
    /**
     * Taken from elapsedRealtime, which keeps counting in deep sleep and ignores wall-clock
     * changes, so the reported duration is not skewed by a clock change.
     */
    private long recordStart;

    private MediaPlayer player;
    private MediaPlayer.OnCompletionListener playbackListener;

    public AudioRecordManager() {
    }

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    /**
     * Starts recording into filePath (its folder is created if needed). A recording already
     * running is cancelled first. Returns false when the recorder could not start.
     */
    public boolean startRecord(String filePath) {
        // Cancelling first releases any previous recorder and deletes its file, so this object
        // never holds two recorders at once.
        cancelRecord();
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // MediaRecorder requires this order (source, format, encoder, output file) before prepare
        // and start; calling them out of order throws IllegalStateException.
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // On failure only this local recorder is released; the recorder field is still null
            // from cancelRecord, so isRecording stays false.
            mediaRecorder.release();
            return false;
        }
        recorder = mediaRecorder;
        recordPath = filePath;
        recordStart = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Ends the recording and returns its length in whole seconds (rounded to the nearest);
     * 0 when nothing was being recorded or the recorder failed, in which case the file is deleted.
     */
    public int stopRecord() {
        if (recorder == null) {
            return 0;
        }
        long millis = SystemClock.elapsedRealtime() - recordStart;
        boolean ok = releaseRecorder();
        if (!ok) {
            deleteRecordFile();
            return 0;
        }
        // Adding 500 rounds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2.
        return (int) ((millis + 500) / 1000);
    }

    /** Ends the recording, if any, and deletes its file. */
    public void cancelRecord() {
        if (recorder == null) {
            return;
        }
        releaseRecorder();
        deleteRecordFile();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** The file of the current or last recording. */
    public String getRecordPath() {
        return recordPath;
    }

    /** The highest loudness since the last call (0..32767); 0 when not recording. */
    public int getAmplitude() {
        if (recorder == null) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Stops the recorder; false when it failed (a very short recording makes stop() throw). */
    private boolean releaseRecorder() {
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        // release runs even when stop throws, so the native recorder is always freed and the field
        // always cleared.
        recorder.release();
        recorder = null;
        return ok;
    }

    private void deleteRecordFile() {
        if (recordPath != null) {
            File file = new File(recordPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /** Stops any playback and plays the audio file at path. */
    public void play(String path) {
        // Stopping first ends the previous playback and notifies and drops its listener before the
        // new player is built.
        stopPlaying();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // player is assigned only once start has succeeded, so a file that fails to open
            // leaves nothing marked as playing.
            player = mediaPlayer;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Stops the playback, if any, and tells its listener that it ended. The listener is then
     * forgotten.
     */
    public void stopPlaying() {
        if (player != null) {
            // The field is cleared before stop and notifyEnd, so a listener that calls back into
            // this object sees no current player.
            MediaPlayer stopped = player;
            player = null;
            try {
                stopped.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            notifyEnd(stopped);
            stopped.release();
        }
        playbackListener = null;
    }

    public void setPlaybackListener(MediaPlayer.OnCompletionListener listener) {
        playbackListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A player that has already been replaced does not clear the field holding the newer one.
        if (mp == player) {
            player = null;
        }
        notifyEnd(mp);
        playbackListener = null;
        mp.release();
    }

    private void notifyEnd(MediaPlayer mp) {
        if (playbackListener != null) {
            playbackListener.onCompletion(mp);
        }
    }
}
