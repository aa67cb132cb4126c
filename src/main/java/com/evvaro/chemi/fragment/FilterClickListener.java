/*
 * Forwards a click to the fragment's photo picker, so whichever view this listener is attached to
 * opens that picker.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	final PersonalHomeFragment fragment;
	
	FilterClickListener(PersonalHomeFragment pfrag) {
		fragment = pfrag;
	}
	
    @Override
    public void onClick(View v) {
        fragment.showPhotoPicker();
    }
}
