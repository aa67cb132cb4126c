/*
 * Send button of ZhuanFaActivity. When the typed text is not empty, it starts a
 * SpaceThreadRepostTask for targetId with the text and the location and address from AppPrefs, and
 * ForwardResponseCallback receives the result. Empty text only shows a toast.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.SpaceThreadRepostTask;

class ForwardClickListener implements View.OnClickListener {

	final ZhuanFaActivity activity;

	ForwardClickListener(ZhuanFaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String forwardText = activity.contentEdit.getText().toString();

		// Unlike the publish listener, the text is not trimmed here, so text made only of spaces
		// is still sent.
		if (!TextUtils.isEmpty(forwardText)) {
			activity.forwardTask = new SpaceThreadRepostTask(
					new ForwardResponseCallback(this), forwardText,
					activity.targetId, AppPrefs.getLon(), AppPrefs.getLat(),
					AppPrefs.getAddress());

			activity.forwardTask.execute();

		} else {
			Toast.makeText(activity, "亲，不能转发哦~", Toast.LENGTH_SHORT).show();
		}

	}
}
