/*
 * Handles the SpaceThreadRepostTask result for ZhuanFaActivity. On code 1 it hides the keyboard,
 * confirms, sets result 2 and finishes. Other codes show the server message, and a null response
 * does nothing.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class ForwardResponseCallback implements InflateListener {

	final ForwardClickListener owner;

	ForwardResponseCallback(ForwardClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = owner.activity.forwardTask.getResult();
		if (responseData != null) {
			if (responseData.getCode() == 1) {
				InputMethodManager manager = (InputMethodManager) owner.activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden only when a view currently has focus.
				if (owner.activity.getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(owner.activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				CustomToast.showToastMessage(owner.activity, "转发成功!");

				// Result 2 is set before finish, the same code the publish callback returns, so
				// the calling screen receives it.
				owner.activity.setResult(2);

				owner.activity.finish();
			} else {
				CustomToast.showToastMessage(owner.activity, responseData.getMessage());
			}

		}

	}
}
