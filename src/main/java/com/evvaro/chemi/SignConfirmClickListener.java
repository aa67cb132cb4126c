/*
 * Returns the text typed in the signature field to the calling activity as the "sign" extra with
 * RESULT_OK, then finishes SignActivity through the application's activity stack.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.app.MyApplication;

/********************************************
 * <h3>日志标题：个性签名确定按钮点击响应监听类</h3>
 * 
 ********************************************/
class SignConfirmClickListener implements View.OnClickListener {
	final SignActivity activity;

	SignConfirmClickListener(SignActivity signActivity) {
		this.activity = signActivity;
	}

	public void onClick(View v) {
		String signContent = activity.signEditText.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("sign", signContent);
		// The result is set before the activity finishes, so the caller receives it together with
		// the finish.
		activity.setResult(Activity.RESULT_OK, intent);
		MyApplication.activityStack.finishActivity(activity);
	}
}
