/*
 * Opens PersondetailsTwoActivity for the tapped friend and passes its account id and jid.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.entity.IndividualVO;

/**
 * @description 好友列表 列表控件 点击监听
 * @package com.evvaro.chemi.fragment
 * 
 */
class FriendListItemClickListener implements AdapterView.OnItemClickListener {

	final FriendListFragment fragment;
	
	FriendListItemClickListener(final FriendListFragment friendListFragment) {
		fragment = friendListFragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// 获得选中的人
		if (fragment.displayedFriends != null) {
			// position indexes displayedFriends directly. FriendListHandler and filterFriends hand
			// that same list to the adapter, so rows and entries stay aligned while that holds.
			IndividualVO individualVO = fragment.displayedFriends
					.get(position);
			String accountId = individualVO.getUserAccountId();
			String jid = individualVO.getJid();
			Intent intent = new Intent(fragment.getActivity(),
					PersondetailsTwoActivity.class);
			intent.putExtra("accountId", accountId);
			intent.putExtra("jid", jid);
			fragment.startActivity(intent);
		}
	}
}
