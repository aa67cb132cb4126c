/*
 * Opens PersondetailsTwoActivity for a tapped followed person and passes its account id and jid.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.entity.IndividualVO;

/**
 * @description IdolItemClickListener
 * @package com.evvaro.chemi.fragment
 * 
 */
class IdolItemClickListener implements AdapterView.OnItemClickListener {
	final FollowListFragment fragment;

	IdolItemClickListener(final FollowListFragment followListFragment) {
		fragment = followListFragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// 获得选中的人
		IndividualVO individualVO = fragment.filteredList
				.get(position);
		// position indexes filteredList, which FollowListHandler hands to the adapter after
		// sorting, so rows and entries line up.
		String accountId = individualVO.getUserAccountId();
		String jid = individualVO.getJid();
		// 跳转到个人详细信息页面
		Intent intent = new Intent(fragment.getActivity(),
				PersondetailsTwoActivity.class);
		intent.putExtra("accountId", accountId);
		intent.putExtra("jid", jid);
		// The activity is started for a result with request code 1, so the answer returns to the
		// fragment's onActivityResult.
		fragment.startActivityForResult(intent, 1);
	}
}
