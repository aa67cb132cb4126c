/*
 * Writes the date picked in the end-date dialog into the activity's end-date view as
 * year-month-day text.
 */
package com.evvaro.chemi;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class CreateEventEndDateListener implements DatePickerDialog.OnDateSetListener {
	final CreatEventActivity activity;

	CreateEventEndDateListener(CreatEventActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The picker's month is zero-based, hence + 1; nothing is padded, so month 0 and day 5
		// show as "1" and "5".
		activity.endDateView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}
}
