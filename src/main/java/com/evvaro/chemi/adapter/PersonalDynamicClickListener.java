/*
 * Opens the personal feed of the account whose id this listener was built with.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersonalDynamicActivity;

class PersonalDynamicClickListener implements View.OnClickListener {
	final IndividualThreadAdapter2 adapter;
	final String accountId;
	
	PersonalDynamicClickListener(IndividualThreadAdapter2 adapter, String accountId){
		this.adapter = adapter;
		this.accountId = accountId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, PersonalDynamicActivity.class);
		intent.putExtra("accountId", accountId);
		// Uses request code 8, unlike the comment and repost screens, which use 10011.
		adapter.activity.startActivityForResult(intent,8);	
	}
}
