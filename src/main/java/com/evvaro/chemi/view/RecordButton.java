/*
 * Records a voice message while the button is held. ACTION_DOWN calls startRecord, which stops any
 * playback through the AudioRecordManager and starts a MediaRecorder writing AMR to a temp path
 * from the chat cache manager. ACTION_UP or ACTION_CANCEL calls finishRecord, which stops the
 * recorder through stopRecord and then either reports the file or deletes it. recorder is non-null
 * exactly while a recording runs, and filePath and startTime belong to that recording.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.util.AudioRecordManager;
import com.evvaro.chemi.util.FileUtil;

import java.io.IOException;

/**
 * Hold-to-talk button. Pressing it records from the microphone into a temporary voice file;
 * releasing it on the button reports the file and its length (like "5''") through the
 * RecordListener. Releasing outside the button, or a recording under one second, discards the
 * file.
 */
public class RecordButton extends Button {

	public interface RecordListener {
		void recordEnd(String path, String length);
	}

	private static final String TAG = RecordButton.class.getSimpleName();
	/**
	 * Shortest recording that is kept, in milliseconds.
	 */
	private static final long MIN_LENGTH = 1000;
	private static final String TEXT_NORMAL = "按住 说话";
	private static final String TEXT_RECORDING = "松开 结束";

	private AudioRecordManager audioRecord;
	private RecordListener recordListener;
	private MediaRecorder recorder;
	private String filePath;
	private long startTime;

	public RecordButton(Context context) {
		super(context);
		setText(TEXT_NORMAL);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText(TEXT_NORMAL);
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setText(TEXT_NORMAL);
	}

	/**
	 * The voice player; playback is stopped when a recording starts.
	 */
	public void setAudioRecord(AudioRecordManager audioRecord) {
		this.audioRecord = audioRecord;
	}

	public void setRecordListener(RecordListener listener) {
		this.recordListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			setText(TEXT_RECORDING);
			startRecord();
			return true;
		case MotionEvent.ACTION_UP:
			float x = event.getX();
			float y = event.getY();
			// The bounds are in the button's own coordinates, so 0..width by 0..height means the
			// finger lifted on the button.
			finishRecord(x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight());
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture, such as a parent taking the touch, never sends.
			finishRecord(false);
			return true;
		default:
			return true;
		}
	}

	private void startRecord() {
		if (audioRecord != null) {
			audioRecord.stopPlaying();
		}
		filePath = CacheOneByOneChatManager.getInstance().saveTempChatVoice();
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(filePath);
			recorder.prepare();
			recorder.start();
			// Timed only after start succeeds, so a failed start has no length to measure.
			startTime = SystemClock.elapsedRealtime();
		} catch (IOException | RuntimeException e) {
			// No microphone, no permission or no file: nothing is recorded.
			Log.e(TAG, "start recording failed", e);
			// Releasing and clearing the recorder makes finishRecord skip this press.
			recorder.release();
			recorder = null;
			CustomToast.showToastMessage(getContext(), "录音失败");
		}
	}

	/**
	 * Stops a recording in progress without reporting it. Returns whether a usable recording
	 * was stopped.
	 */
	public boolean stopRecord() {
		if (recorder == null) {
			return false;
		}
		boolean stopped = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop() right after start() throws and leaves no valid file.
			stopped = false;
		}
		// Released either way, so the microphone is freed and the next press builds a new
		// recorder.
		recorder.release();
		recorder = null;
		return stopped;
	}

	private void finishRecord(boolean send) {
		setPressed(false);
		setText(TEXT_NORMAL);
		// Null when the start failed or stopRecord already ran; only the label is reset.
		if (recorder == null) {
			return;
		}
		// Measured before stopping, from the successful start to the release.
		long length = SystemClock.elapsedRealtime() - startTime;
		boolean stopped = stopRecord();
		if (!send || !stopped || length < MIN_LENGTH) {
			FileUtil.deleteFile(filePath);
			if (send) {
				// This toast appears only when the user meant to send.
				CustomToast.showToastMessage(getContext(), "录音时间太短");
			}
			return;
		}
		if (recordListener != null) {
			// Whole seconds, rounded down: 4700 ms reports "4''".
			recordListener.recordEnd(filePath, length / 1000 + "''");
		}
	}
}
