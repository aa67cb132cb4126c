/*
 * Opens PersondetailsTwoActivity for the author of one reply when its avatar is tapped, using the
 * group and child positions captured when the row was bound.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.PersondetailsTwoActivity;

//事件
class RemarkChildAvatarClickListener implements View.OnClickListener {
	final CarFriendAdapter adapter;
	final int groupPosition;
	final int childPosition;
	RemarkChildAvatarClickListener(CarFriendAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PersondetailsTwoActivity.class);
		// The reply is looked up again at tap time, so if remarks changed after binding, the
		// positions may point at another reply or throw; the id is sent as a string, and jid is
		// sent empty.
		intent.putExtra("accountId", "" + adapter.remarks.get(groupPosition).getRemarkJson().get(childPosition).getCreatorAccountId());
		intent.putExtra("jid", "");
		adapter.context.startActivity(intent);
	}
	
}
