/*
 * Sends any click on the attached view to the occupation screen's showPickDialog, whichever view
 * was clicked.
 */
package com.evvaro.chemi;

import android.view.View;

class PersonalInfoOccupationSecondClickListener implements
        android.view.View.OnClickListener {

    final PersonalInfoOccupationActivity activity;

    PersonalInfoOccupationSecondClickListener(
            PersonalInfoOccupationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPickDialog();
    }

}
