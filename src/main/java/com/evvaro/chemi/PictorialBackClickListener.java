/*
 * Makes the back control run the activity's onBackPressed, the same as the system back key.
 */
package com.evvaro.chemi;

import android.view.View;

class PictorialBackClickListener implements View.OnClickListener {
	PictorialBackClickListener(ChoosePictorialActivity arg0) {
		activity=arg0;
	}

	@Override
	public void onClick(View v) {
		
		activity.onBackPressed();
	}
	private ChoosePictorialActivity activity; 

	}
