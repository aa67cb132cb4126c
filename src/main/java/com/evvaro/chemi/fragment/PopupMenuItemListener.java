/*
 * Handles the photo popup menu: position 0 takes a photo and position 1 picks one, and any tap
 * then closes the popup and hides rootLayout3.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.util.PopupWindows;

class PopupMenuItemListener implements AdapterView.OnItemClickListener {
	final PersonalHomeFragment fragment;
	
	PopupMenuItemListener(PersonalHomeFragment pfrag) {
		fragment = pfrag;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                fragment.takePhoto();
                break;
            case 1:
                fragment.pickPhoto();
                break;
        }
        // Other positions do nothing but still close the popup through PopupWindows.
        PopupWindows.dismissPopWindowResetAlpha(fragment.getActivity(), fragment.photoPickerPopup);
        fragment.rootLayout3.setVisibility(View.GONE);
    }
}
