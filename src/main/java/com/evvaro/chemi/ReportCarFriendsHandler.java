/*
 * On message 0, writes the current character count of the content input into the counter text.
 * Other messages are ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

class ReportCarFriendsHandler extends Handler {
	final ReportCarFriendsActivity activity;
	
	ReportCarFriendsHandler(ReportCarFriendsActivity context){
		this.activity = context;
	}
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			int count = activity.contentInput.getText().length();
			activity.countText.setText(count + "");
			break;
		}
		
	}
}
