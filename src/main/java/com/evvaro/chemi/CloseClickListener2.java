/*
 * Closes the web image viewer: a click on the view this is attached to finishes the
 * ShowWebImageActivity it was built with.
 */
package com.evvaro.chemi;

import android.view.View;

/********************************************
 * <h3>日志标题：图片浏览关闭点击监听类</h3>
 * 
 ********************************************/
class CloseClickListener2 implements View.OnClickListener {
	final ShowWebImageActivity activity;

	CloseClickListener2(ShowWebImageActivity showWebImageActivity) {
		this.activity = showWebImageActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
