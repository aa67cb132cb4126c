/*
 * Sends any click on the attached view to submitProfileUpdate on the second personal info screen.
 */
package com.evvaro.chemi;

import android.view.View;

class PersonalInfoTwoClickListener implements
        android.view.View.OnClickListener {
    final PersonalInfoTwoActivity activity;


    PersonalInfoTwoClickListener(PersonalInfoTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitProfileUpdate();
    }

}
