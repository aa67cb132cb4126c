/*
 * Sends any click on the attached view to the occupation screen's submit method, whichever view
 * was clicked.
 */
package com.evvaro.chemi;

import android.view.View;

class PersonalInfoOccupationFirstClickListener implements
        android.view.View.OnClickListener {

    final PersonalInfoOccupationActivity activity;

    PersonalInfoOccupationFirstClickListener(
            PersonalInfoOccupationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }

}
