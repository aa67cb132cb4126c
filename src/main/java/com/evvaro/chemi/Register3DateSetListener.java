/*
 * Stores the picked date on the activity and refreshes the birthday text. DatePickerDialog months
 * are zero-based, so January arrives as 0.
 */
package com.evvaro.chemi;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class Register3DateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final Register3Activity activity;
	
	Register3DateSetListener(Register3Activity activity){
		this.activity = activity;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.birthYear = year;
		activity.birthMonth = monthOfYear;
		activity.birthDay = dayOfMonth;
		activity.updateBirthdayText();
	}
}
