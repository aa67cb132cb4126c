/*
 * Posts a message to the activity's handler. The what field is 0, which makes Register3Handler
 * open dialog 1; avatarPicker is the view this check looks for.
 */
package com.evvaro.chemi;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class Register3ImageClickListener implements View.OnClickListener {

	final Register3Activity activity;
	
	Register3ImageClickListener(Register3Activity context) {
		this.activity = context;
	}
	
	@Override
	public void onClick(View view) {
		Message message = new Message();
        if (activity.avatarPicker.equals((ImageView)view)) {
        	message.what = 0;
        } 
        activity.handler.sendMessage(message);
	}
}
