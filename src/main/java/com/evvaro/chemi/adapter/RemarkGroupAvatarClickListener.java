/*
 * Opens PersondetailsTwoActivity for the author of a top-level remark when its avatar is tapped.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersondetailsTwoActivity;

//事件
class RemarkGroupAvatarClickListener implements View.OnClickListener {
	final CarFriendAdapter adapter;
	final int groupPosition;
	RemarkGroupAvatarClickListener(CarFriendAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PersondetailsTwoActivity.class);
		// Looks the remark up by the captured group position at tap time, then sends the creator's
		// account id as a string along with an empty jid.
		intent.putExtra("accountId", "" + adapter.remarks.get(groupPosition).getCreatorAccountId());
		intent.putExtra("jid", "");
		adapter.context.startActivity(intent);
	}
	
}
