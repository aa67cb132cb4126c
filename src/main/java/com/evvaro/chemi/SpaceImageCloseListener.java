/*
 * Closes the image detail screen: a click on the view it is attached to finishes
 * SpaceImageDetailActivity right away.
 */
package com.evvaro.chemi;

import android.view.View;

/**************************************
 * <h3>描述：关闭图片详情页面</h3>
 * 
 **************************************/
class SpaceImageCloseListener implements View.OnClickListener {

	final SpaceImageDetailActivity activity;

	SpaceImageCloseListener(SpaceImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
