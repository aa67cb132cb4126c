/*
 * Makes the back control behave like the system back key by calling onBackPressed.
 */
package com.evvaro.chemi;

import android.view.View;

class OccupationBackClickListener  implements View.OnClickListener {
	OccupationBackClickListener(ChooseOccupationActivity arg0) {
		activity=arg0;
	}
			@Override
			public void onClick(View v) {
				
				activity.onBackPressed();
			}
			private ChooseOccupationActivity activity;	
}
