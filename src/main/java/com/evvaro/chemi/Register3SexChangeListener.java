/*
 * Sets the activity's sex field to the Sex id of the checked button. Any other id leaves the
 * previous value unchanged.
 */
package com.evvaro.chemi;

import android.widget.RadioGroup;

import com.evvaro.chemi.entity.Individual4UI;

class Register3SexChangeListener implements RadioGroup.OnCheckedChangeListener {

	final Register3Activity activity;

	Register3SexChangeListener(Register3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.register3_sex_male:
			activity.sex = Individual4UI.Sex.male.getId();
			break;
		case R.id.register3_sex_female:
			activity.sex = Individual4UI.Sex.female.getId();
			break;

		default:
			break;
		}
	}
}
