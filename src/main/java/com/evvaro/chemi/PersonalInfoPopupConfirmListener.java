/*
 * Confirms the picker on the personal info screen. It writes the selected driving years option
 * into its text view, resets the selection and closes the dialog.
 */
package com.evvaro.chemi;

import android.view.View;

class PersonalInfoPopupConfirmListener implements
        android.view.View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoPopupConfirmListener(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedPosition != -1) {
            // selectedPosition indexes drivingYearsOptions. With -1 the text stays and only the
            // dialog closes. The reset to -1 and null means the next picker starts with no row
            // marked.
            String s = activity.drivingYearsOptions[activity.selectedPosition];
            activity.drivingYearsView.setText(s);
            activity.selectedPosition = -1;
            activity.currentItemView = null;
        }
        if (activity.pickerDialog != null)
            activity.pickerDialog.dismiss();
    }

}
