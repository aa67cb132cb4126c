/*
 * Submit-button handler for PingLunActivity. Non-empty text starts a SpaceThreadRemarkTask for the
 * current thread with the stored longitude, latitude and address, and CommentPostCallback handles
 * its result. Empty text only shows a toast.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.SpaceThreadRemarkTask;

class CommentSubmitClickListener implements View.OnClickListener {
	final PingLunActivity activity;
	
	CommentSubmitClickListener(PingLunActivity c) {
		activity = c;
	}
	
	/**
	 * 点击提交评论按钮事件
	 */
	@Override
	public void onClick(View view) {
		String contentText = activity.contentInput.getText().toString();
		
		if (!TextUtils.isEmpty(contentText)) {
			// The task is stored on the activity so the callback can read its result through
			// owner.activity.commentTask.
			activity.commentTask = new  SpaceThreadRemarkTask (new CommentPostCallback(this),
					contentText, activity.thread.getId(),
					AppPrefs.getLon(), AppPrefs.getLat(), AppPrefs.getAddress());
			activity.commentTask.execute();
		} else {
			Toast.makeText(activity, "亲，不能发布空动态哦~", Toast.LENGTH_SHORT).show();
		}
	}
}
