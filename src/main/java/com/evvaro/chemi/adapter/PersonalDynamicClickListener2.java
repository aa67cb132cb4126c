/*
 * When the avatar is tapped, opens PersonalDynamicActivity for the thread's creator.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersonalDynamicActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class PersonalDynamicClickListener2 implements View.OnClickListener {
	
	final IndividualThreadAdapter3 adapter;
	final IndividualThreadVO thread;

	PersonalDynamicClickListener2(IndividualThreadAdapter3 adapter,
			IndividualThreadVO thread) {
		this.adapter = adapter;
		this.thread = thread;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, PersonalDynamicActivity.class);
		intent.putExtra("accountId", "" + thread.getCreatorId());
		// The creator id is passed as a string extra, and request code 8 tags the result that
		// comes back to the hosting activity's onActivityResult.
		adapter.activity.startActivityForResult(intent, 8);
	}
}
