/*
 * Opens the add-car-friends screen when the attached view is clicked, using the main menu activity
 * as the launching context.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class AddCarFriendsClickListener implements View.OnClickListener {

	final MainMenu menu;
	
	AddCarFriendsClickListener(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(menu, AddCarFriendsActivity.class);
		menu.startActivity(intent);
	}

}
