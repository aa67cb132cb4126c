/*
 * Finishes the image detail screen once the SmoothImageView transform reports mode 2; completions
 * in any other mode are ignored.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.view.SmoothImageView.TransformListener;

class SmoothTransformListener implements TransformListener {

	final SpaceImageDetailActivity activity;

	SmoothTransformListener(SpaceImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTransformComplete(int mode) { // mode为2时关闭页面
		if (mode == 2) {
			activity.finish();
		}
	}
}
