/*
 * Publish-button handler. It reads the typed text and refuses to post when there is neither text
 * nor a selected picture. Otherwise it starts an UploadThreadTask with the text,
 * SampledBitmapLoader's picture names, the activity's info fields and the location from AppPrefs.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.util.UploadThreadTask;

class CarFriendPublishClickListener implements View.OnClickListener {

	final CarFriendPublishedActivity activity;

	CarFriendPublishClickListener(CarFriendPublishedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString();

		if (content != null) {
			content = content.replace("//s+/g", "");

			content = content.trim();
		}

		// A post needs text or at least one picture; text made only of spaces, with no pictures,
		// is rejected once trim has emptied it.
		if (TextUtils.isEmpty(content)
				&& SampledBitmapLoader.pathList.size() < 1) {
			Toast.makeText(activity, "亲，不能分享哦~", Toast.LENGTH_SHORT).show();
			return;
		}

		activity.publishTask = new UploadThreadTask(activity,
				new CarFriendPublishCallback(
						CarFriendPublishClickListener.this),
				AppPrefs.getCityCode(), content, SampledBitmapLoader.nameList,
				activity.infoType, activity.infoId + "", activity.infoTitle,
				activity.previewPath, AppPrefs.getLon(), AppPrefs.getLat(), 0,
				"", 0);
		activity.publishTask.execute();
	}

}
