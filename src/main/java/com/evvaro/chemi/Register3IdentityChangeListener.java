/*
 * Maps the chosen identity button to an IdentityKind id, shows the add-car layout and sets the
 * area label.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.RadioGroup;

import com.evvaro.chemi.entity.IndividualVO.IdentityKind;

class Register3IdentityChangeListener implements RadioGroup.OnCheckedChangeListener {

	final Register3Activity activity;

	Register3IdentityChangeListener(Register3Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.register3_is_learning:
			activity.addCarLayout.setVisibility(View.VISIBLE);
			activity.identityKind = IdentityKind.learn.getId();
			activity.areaText.setText(R.string.car_no_info);
			// Only the learning choice empties selectedCarSeriesIds; the buy and owner choices
			// keep them.
			activity.selectedCarSeriesIds.clear();
			break;
		case R.id.register3_is_will_buy:
			activity.addCarLayout.setVisibility(View.VISIBLE);
			activity.identityKind = IdentityKind.buy.getId();
			activity.areaText.setText(R.string.car_no_info);
			break;
		case R.id.register3_is_chezhu:
			activity.addCarLayout.setVisibility(View.VISIBLE);
			activity.identityKind = IdentityKind.owner.getId();
			activity.areaText.setText(R.string.add_or_delete_area);
			break;
		default:
			break;
		}
		// This sits outside the switch, so car brands are cleared even for an unrecognized id.
		activity.clearCarBrands();
	}
}
