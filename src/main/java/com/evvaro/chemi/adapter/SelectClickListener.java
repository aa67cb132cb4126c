/*
 * On a click, puts the room's id and name into an Intent as string extras "id" and "name". It sets
 * that Intent as the adapter's activity result with RESULT_OK, then finishes the activity. A null
 * room does nothing.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.entity.GroupRoomVO;

class SelectClickListener implements View.OnClickListener {
	final GroupRoomSelectAdapter adapter;
	final GroupRoomVO groupRoom;

	SelectClickListener(GroupRoomSelectAdapter adapter, GroupRoomVO groupRoom) {
		this.adapter = adapter;
		this.groupRoom = groupRoom;
	}

	@Override
	public void onClick(View v) {
		if (null != groupRoom) {
			Intent intent = new Intent();
			intent.putExtra("id", "" + groupRoom.getId());
			intent.putExtra("name", "" + groupRoom.getName());
			adapter.activity.setResult(Activity.RESULT_OK, intent);
			adapter.activity.finish();
		}
	}
}
