/*
 * Writes the date picked in the start-date dialog into the activity's start-date view as
 * year-month-day text.
 */
package com.evvaro.chemi;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class CreateEventStartDateListener implements DatePickerDialog.OnDateSetListener {
	final CreatEventActivity activity;

	CreateEventStartDateListener(CreatEventActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The month is zero-based, hence + 1; no padding is added, so month 0 and day 5 show as
		// "1" and "5".
		activity.startDateView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}
}
