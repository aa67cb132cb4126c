/*
 * Runs once the writer's submit task finishes and reads the task's response from
 * activity.submitTask.
 */
package com.evvaro.chemi;

import android.app.Activity;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.view.CustomToast;

/**
 * After the trade post upload: on success (code 1) the picked pictures are forgotten and the writer
 * closes with RESULT_OK; otherwise the server message is shown and submitting is allowed again.
 */
class TeadeUploadCallback implements InflateListener {
	final WriterTeadeActivity activity;

	TeadeUploadCallback(WriterTeadeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		ResponseData response = activity.submitTask.getResponse();
		// A null response falls into the failure branch with a fixed message.
		if (response != null && response.getCode() == 1) {
			CustomToast.showToastMessage(activity, response.getMessage());
			// All four shared picture fields are reset together, so the next writer starts with an
			// empty grid and a zero count.
			SampledBitmapLoader.bitmaps.clear();
			SampledBitmapLoader.pathList.clear();
			SampledBitmapLoader.nameList.clear();
			SampledBitmapLoader.count = 0;
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			CustomToast.showToastMessage(activity, response == null ? "发布失败"
					: response.getMessage());
			// On failure the pictures stay picked, so the user can submit again without choosing
			// them anew.
			activity.canCapture = true;
		}
	}
}
