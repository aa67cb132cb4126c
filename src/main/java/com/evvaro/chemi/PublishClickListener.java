/*
 * Publish-button handler. It refuses when the trimmed text is empty and no picture is selected.
 * Otherwise the activity's enabled flag lets only one publish run at a time, and PublishCallback
 * sets that flag back to true.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;

import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.view.CustomToast;

class PublishClickListener implements View.OnClickListener {
	final PublishedActivity activity;
	
	PublishClickListener(PublishedActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View view) {
		String content = activity.contentEdit.getText().toString();
		if (content != null) {
			content = content.replace("//s+/g", "").trim();
		}
		
		if (TextUtils.isEmpty(content) && SampledBitmapLoader.nameList.size() < 1) {
			CustomToast.showToastMessage(activity, "亲，不能发布空动态哦~");
			return;
		}
		if (activity.enabled) {
			// The flag is cleared before publish is called, so a second tap during the upload
			// shows the "please wait" toast.
			activity.enabled = false;
			activity.publish(content);
		} else {
			CustomToast.showToastMessage(activity, "亲，正在发布中，请稍等......");
		}
	}
}
