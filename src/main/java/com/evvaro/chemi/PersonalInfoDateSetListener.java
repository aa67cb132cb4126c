/*
 * Copies the picked date into the personal info activity and refreshes the shown date.
 */
package com.evvaro.chemi;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class PersonalInfoDateSetListener implements DatePickerDialog.OnDateSetListener {

    final PersonalInfoTwoActivity activity;

    PersonalInfoDateSetListener(PersonalInfoTwoActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        activity.year = year;
        // DatePicker months start at zero, with January as 0, and are stored unchanged.
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        activity.displayCurrentDate();
    }

}
