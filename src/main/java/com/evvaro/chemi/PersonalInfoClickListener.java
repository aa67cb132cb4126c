/*
 * Opens the personal-info screen, passing the mine fragment's identity kind as "identityType" when
 * an individual is loaded; without one, the extra is left out.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class PersonalInfoClickListener implements View.OnClickListener {

	final MainMenu menu;
	PersonalInfoClickListener(MainMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(menu, PersonalInfoTwoActivity.class);
		if(menu.mineFragment.getIndividual() != null) {
			intent.putExtra("identityType", menu.mineFragment.getIndividual().getIdentityKind());
		}
		menu.startActivity(intent);
	}

}
