/*
 * Handles taps in the background menu: row 0 opens the camera and row 1 the gallery. Every tap,
 * including cancel, then closes the popup and hides its backdrop.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.util.PopupWindows;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalDynamicFragment fragment;

    PopupItemClickListener(PersonalDynamicFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        switch (position) {
            case 0:

                fragment.openCamera();
                break;

            case 1:
                fragment.openGallery();
                break;
        }
        // Runs for every row; it restores the window alpha while dismissing.
        PopupWindows.dismissPopWindowResetAlpha(fragment.getActivity(), fragment.popupMenu);
        fragment.popupContainer.setVisibility(View.GONE);
    }

}
