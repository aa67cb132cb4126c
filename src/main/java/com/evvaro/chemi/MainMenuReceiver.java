/*
 * Reacts to four broadcast actions for the main menu: one hides the unread dot, one shows it, one
 * selects the message tab, and one posts message 4 to the menu's handler. Null intents and other
 * actions are ignored.
 */
package com.evvaro.chemi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

class MainMenuReceiver extends BroadcastReceiver {

	final MainMenu menu;
	MainMenuReceiver(MainMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if ("newMessagesRead".equals(intent.getAction())) {
				// INVISIBLE keeps the dot's layout space, whereas the handlers use GONE.
				menu.unreadDot.setVisibility(View.INVISIBLE);
			} else if ("newMessagesReceived".equals(intent.getAction())) {
				menu.unreadDot.setVisibility(View.VISIBLE);
			} else if ("handleBackgroud".equals(intent.getAction())) {
				// If tab_rb_message is not inside tabGroup, findViewById returns null and
				// setChecked throws.
				RadioButton rb = (RadioButton) menu.tabGroup.findViewById(R.id.tab_rb_message);
				rb.setChecked(true);
			} else if ("reloadMessages".equals(intent.getAction())) {
				menu.handler.sendEmptyMessage(4);
			}
		}
	}
}
