/*
 * Checks and starts an album upload when submit is clicked. An empty trimmed album name, or no
 * entries in SampledBitmapLoader.nameList, shows a toast. Otherwise the activity's canCapture flag
 * lets only one submit through.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.view.CustomToast;

class UploadSubmitClickListener implements OnClickListener {
	
	final UploadingPhoteActivity activity;

	UploadSubmitClickListener(UploadingPhoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String albumName = activity.albumNameView.getText().toString();
		if (albumName != null) {
			albumName = albumName.replace("//s+/g", "").trim();
		}
		if (TextUtils.isEmpty(albumName) || SampledBitmapLoader.nameList.size() < 1) {
			CustomToast.showToastMessage(activity, "亲，不能提交空的哦~");
		} else {
			// The flag is cleared before startUpload, so repeat clicks get a wait toast until
			// other code sets it back to true.
			if (activity.canCapture) {
				activity.canCapture = false;
				activity.startUpload(albumName);
			} else {
				CustomToast.showToastMessage(activity, "亲，正在提交中，请稍等......");
			}
		}
	}
}
