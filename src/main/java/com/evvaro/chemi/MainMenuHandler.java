/*
 * Dispatches main menu work by msg.what. Code 1 sends the location, 3 shows a GPS-failure toast,
 * and 4 registers message observers on the XMPP connection singleton and then starts the
 * background load. Code 5 starts XMPPService1 and refreshes the unread badge.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.im.XMPPService1;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.UpdateLocationHelper;

class MainMenuHandler extends Handler {

	final MainMenu menu;
	
	MainMenuHandler(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			UpdateLocationHelper.sendLocationToServer();
			break;
		case 3:
			CustomToast.showToastMessage(menu, "GPS定位失败，经度纬度为0.0,无法定位!");
			break;
		case 4:
			// Observers are registered before the background load starts.
			menu.registerMessageObservers(MyXMPPConnection.getInstance());
			menu.startBackgroundLoad();
			break;
		case 5:
			Intent intent = new Intent(menu, XMPPService1.class);
			menu.startService(intent);
			menu.updateUnreadBadge();
		}

		// Every message, listed or not, is also passed on to Handler.handleMessage.
		super.handleMessage(msg);
	}
	
}
