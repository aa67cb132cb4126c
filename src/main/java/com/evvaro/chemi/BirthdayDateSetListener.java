/*
 * Copies the date chosen in a date picker dialog into the personal info screen's year, month and
 * day fields, then has it refresh the birthday text.
 */
package com.evvaro.chemi;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayDateSetListener implements
        DatePickerDialog.OnDateSetListener {
    final PersonalInfoActivity activity;

    BirthdayDateSetListener(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        activity.year = i;
        // Android date pickers report months from 0 to 11, so this value is stored zero-based.
        activity.month = j;
        activity.day = k;
        activity.updateBirthdayText();
    }

}
