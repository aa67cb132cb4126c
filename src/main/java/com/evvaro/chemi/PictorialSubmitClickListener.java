/*
 * Submit handler that trims both fields, checks the content and SampledBitmapLoader.nameList, and
 * only then turns canCapture off and calls submitPictorial.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;

import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.view.CustomToast;

/**
 * Title "submit" button of the pictorial writer: needs a text and at least one picture, and
 * sends only once while a submit is under way.
 */
class PictorialSubmitClickListener implements View.OnClickListener {
	final WriterHuaBaoActivity activity;

	PictorialSubmitClickListener(WriterHuaBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString().trim();
		String description = activity.descriptionEdit.getText().toString().trim();
		// The description may be empty; the picture check reads nameList, not bitmaps.
		if (TextUtils.isEmpty(content) || SampledBitmapLoader.nameList.size() < 1) {
			CustomToast.showToastMessage(activity, "亲，不能提交空的哦~");
		} else if (activity.canCapture) {
			// canCapture doubles as the submit-in-progress guard; the upload callback resets it
			// after a failure.
			activity.canCapture = false;
			// canCapture is already false here, so further taps reach the "in progress" branch
			// until it is set true again.
			activity.submitPictorial(content, description);
		} else {
			CustomToast.showToastMessage(activity, "亲，正在提交中，请稍等......");
		}
	}
}
