/*
 * Receives follow-list results on the Handler's thread and redraws FollowListFragment. Message 2
 * means IdolRelationsResponseHandler has stored a new filteredList, and message 4 carries a
 * failure text under "errMsg". All the state it reads and writes lives on the fragment it holds.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualListAdapter;

import java.util.Collections;

/**
 * @description FollowListHandler
 * @package com.evvaro.chemi.fragment
 * 
 */
class FollowListHandler extends Handler {
	final FollowListFragment fragment;

	FollowListHandler(final FollowListFragment followListFragment) {
		fragment = followListFragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 2:// 加载关注列表成功
			if (fragment.filteredList != null
					&& fragment.filteredList.size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
				// buildLetterList's result is assigned back before sorting, so the sort, the
				// adapter and IdolItemClickListener all work on the same list.
				fragment.filteredList = fragment
						.buildLetterList(fragment.filteredList);
				Collections.sort(fragment.filteredList, new FollowSortComparator(this));
				fragment.listView.setPinnedHeader(fragment.emptyLayout);
				fragment.adapter = new IndividualListAdapter(
						fragment.getActivity(), fragment.filteredList);
				fragment.listView.setAdapter(fragment.adapter);
				// A new adapter is built for every message 2 and serves as both list adapter and
				// scroll listener.
				fragment.listView.setOnScrollListener(fragment.adapter);
			} else {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		case 4:// 加载关注列表失败
			String errMsg = msg.getData().getString("errMsg");
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.emptyView.setText(errMsg);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
