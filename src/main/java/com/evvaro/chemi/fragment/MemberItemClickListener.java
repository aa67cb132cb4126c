/*
 * Opens a member's detail screen for a tapped grid avatar, passing the jid at that position in
 * memberAvatars; positions match because MemberAvatarAdapter renders that list in order.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.PersondetailsTwoActivity;

class MemberItemClickListener implements AdapterView.OnItemClickListener {

	final GroupDetailFragment2 owner;
	public MemberItemClickListener(GroupDetailFragment2 groupDetailFragment2) {
		owner = groupDetailFragment2;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.getActivity(), PersondetailsTwoActivity.class);
		intent.putExtra("jid", owner.memberAvatars.get(position).getJid());
		owner.startActivity(intent);
	}

}
