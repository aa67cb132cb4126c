/*
 * Connects the brand search box to RegistCarBrandActivity.filterBrands, calling it on every text
 * change.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the brand list by name or pinyin prefix as the user types.
 * Nothing is filtered before the list has loaded (no adapter yet).
 */
class CarBrandSearchWatcher implements TextWatcher {
	final RegistCarBrandActivity activity;

	CarBrandSearchWatcher(RegistCarBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The adapter is null until the brand list has loaded, so text typed before then is not
		// applied.
		if (activity.adapter != null) {
			// The text is trimmed first, so leading or trailing spaces do not affect the filter.
			activity.filterBrands(s.toString().trim());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
