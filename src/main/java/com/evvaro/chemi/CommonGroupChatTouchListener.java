/*
 * Swallows drag movement on the view it is attached to.
 */
package com.evvaro.chemi;

import android.view.MotionEvent;
import android.view.View;

class CommonGroupChatTouchListener implements View.OnTouchListener {
	CommonGroupChatTouchListener(CommonGroupChatActivity arg0) {
		activity=arg0;
	}
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for ACTION_MOVE consumes the move; downs, ups and other actions return
		// false and reach the view's own handling.
		if (event.getAction() == MotionEvent.ACTION_MOVE)
			return true;
		return false;
	}
private CommonGroupChatActivity activity;
}
