/*
 * Opens PersondetailsTwoActivity for a tapped member cell, passing the member's jid under "jid".
 * The grid position indexes members directly, with no offset, because the adapter shows that same
 * list in order.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.entity.IndividualVO;

class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
	final GroupDetailFragment fragment;

	GroupMemberItemClickListener(GroupDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this.fragment.getActivity(),
				PersondetailsTwoActivity.class);
		IndividualVO individualApiVO = this.fragment.members.get(position);
		intent.putExtra("jid", individualApiVO.getJid());
		this.fragment.startActivity(intent);
	}
}
