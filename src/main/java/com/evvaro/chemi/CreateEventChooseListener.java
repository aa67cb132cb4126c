/*
 * Routes ChooseDialog picks on the event screen to the activity: position 2 calls captureImage, 3
 * calls pickImageFromGallery, and other positions do nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.view.ChooseDialog.onChooseListener;

class CreateEventChooseListener implements onChooseListener {
	final CreatEventActivity activity;

	CreateEventChooseListener(CreatEventActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void back(int position) {
		switch (position) {
			// 拍照
			case 2:
				activity.captureImage();
				break;
			// 相册
			case 3:
				activity.pickImageFromGallery();
				break;
		}
	}
}
