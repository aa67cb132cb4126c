/*
 * Opens a group's detail screen when a row of the group chat list is tapped. The room is taken
 * from the fragment's filteredList by position, so that list must be the one backing the adapter.
 * The room is set to 0 through setIsNumber, put in the intent under "groupRoomApi1VO", and the
 * target page is chosen by the room's type.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.OfficalGroupDetailInfoActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.ui.ImageDisplayHelper;

/**
 * @description GroupChatListItemClickListener
 * @package com.evvaro.chemi.fragment
 * 
 */
class GroupChatListItemClickListener implements AdapterView.OnItemClickListener {

	final GroupChatListFragment fragment;

	GroupChatListItemClickListener(GroupChatListFragment groupChatListFragment) {
		fragment = groupChatListFragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// The image memory cache is cleared before the detail page opens.
		ImageDisplayHelper.imageLoader.clearMemoryCache();
		// 获取点击的群聊
		GroupRoomVO groupRoomApi1VO = fragment.filteredList.get(position);
		// 按群类型跳转到群详情页面
		Intent intent = new Intent();
		// The count is reset to 0 on the shared object before it is put into the intent.
		groupRoomApi1VO.setIsNumber(0);
		intent.putExtra("groupRoomApi1VO", groupRoomApi1VO);
		// Type 0 opens the official group page and type 1 the nearby group page; any other type
		// leaves the intent without a target class.
		if (groupRoomApi1VO.getType() == 0) {
			intent.setClass(fragment.getActivity(),
					OfficalGroupDetailInfoActivity.class);
		} else if (groupRoomApi1VO.getType() == 1) {
			intent.setClass(fragment.getActivity(),
					NearByCarFriendsMyGroupDetailInfoActivity.class);
		}
		// startActivity and getActivity both need the fragment to be attached when the tap
		// arrives.
		fragment.startActivity(intent);
	}

}
