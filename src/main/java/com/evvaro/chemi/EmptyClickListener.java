/*
 * Click handler that does nothing; attaching it makes a view clickable without any action.
 */
package com.evvaro.chemi;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final FunctionRemindActivity activity;
	EmptyClickListener(FunctionRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}
}
