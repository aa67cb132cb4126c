/*
 * Each click loads the photo named by the text fixed at construction, as position 0, into the info
 * fragment's avatar.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
	final String keyword;
	final PersonalInfoFragment profileFragment;

	SearchClickListener2(PersonalInfoFragment fragment, String text) {
		this.profileFragment = fragment;
		this.keyword = text;
	}

	@Override
	public void onClick(View v) {
		profileFragment.loadPhoto(keyword, 0, profileFragment.avatarImage);
	}
}
