/*
 * Runs after the upload task finishes. It leaves the screen through onBackPressed only when the
 * result holds a non-empty attachmentList. A null result or an empty list keeps the user on the
 * upload screen.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

class UploadAttachmentCallback implements InflateListener {
	final UploadingPhoteActivity activity;
	UploadAttachmentCallback(UploadingPhoteActivity context) {
		this.activity = context;
	}
	@Override
	public void doInflate() {
		ResponseData data = activity.uploadTask.getResult();
		if (data != null) {
			@SuppressWarnings("unchecked")
			List<Integer> ids = (List<Integer>) data.get("attachmentList");
			if (ids != null && ids.size() > 0) {
				activity.onBackPressed();
			}
		}
	}
}
