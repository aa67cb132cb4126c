/*
 * Opens PersonalDynamicActivity for the signed-in account on click and waits for a result with
 * request code 8, which comes back to the fragment's onActivityResult.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersonalDynamicActivity;
import com.evvaro.chemi.session.AppPrefs;

class PersonalDynamicClickListener implements View.OnClickListener {

	final PersonalHomeFragment fragment;
	
	PersonalDynamicClickListener(PersonalHomeFragment pfrag) {
		fragment = pfrag;
	}
	
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), PersonalDynamicActivity.class);
        intent.putExtra("accountId", AppPrefs.getAccountId());
        fragment.startActivityForResult(intent, 8);
    }
}
