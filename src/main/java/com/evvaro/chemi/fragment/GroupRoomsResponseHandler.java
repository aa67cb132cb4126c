/*
 * Handles the all-groups HTTP reply for GroupChatListFragment. onStart and onFinish show and
 * dismiss the fragment's loading dialog around the request. onSuccess parses the normal and
 * official room arrays, caches them, labels each room with a section sort key and merges them into
 * filteredList and allRooms, then posts message 1. onFailure posts message 5 with an error text.
 */
package com.evvaro.chemi.fragment;

import android.os.Bundle;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.db.dao2.GroupRoomDaoImpl;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.util.HttpUtil;

import java.util.List;

import org.apache.http.Header;

/**
 * @description GroupRoomsResponseHandler
 * @package com.evvaro.chemi.fragment
 * 
 */
class GroupRoomsResponseHandler extends AsyncHttpResponseHandler {

	final GroupChatListFragment fragment;

	GroupRoomsResponseHandler(GroupChatListFragment groupChatListFragment) {
		fragment = groupChatListFragment;
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final byte[] responseBody, final Throwable error) {
		// The text goes under "errMsg" with what 5, the key and code GroupChatListHandler reads.
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("errMsg", "网络请求失败!");
		msg.setData(data);
		msg.what = 5;
		fragment.handler.sendMessage(msg);
	}

	@Override
	public void onFinish() {
		if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
		super.onFinish();
	}

	@Override
	public void onStart() {
		if (fragment.loadingDialog != null && !fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.show();
		}
		super.onStart();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final int statusCode, final Header[] headers,
			final byte[] responseBody) {
		// 自然群组列表
		fragment.filteredList = (List<GroupRoomVO>) HttpUtil.parseJsonValue(
				"normalGroups", GroupRoomVO.class, new String(responseBody));// 邻里群组
		// The body is decoded with the platform default charset. Each non-empty list is cached as
		// parsed, before the sort keys below are assigned.
		if (fragment.filteredList != null && fragment.filteredList.size() > 0) {
			GroupRoomDaoImpl.getInstance().cacheRooms(fragment.filteredList);
		}
		// 官方车友会列表
		fragment.officialRooms = (List<GroupRoomVO>) HttpUtil.parseJsonValue(
				"officialGroups", GroupRoomVO.class, new String(responseBody));// 官方车友会
		if (fragment.officialRooms != null && fragment.officialRooms.size() > 0) {
			GroupRoomDaoImpl.getInstance().cacheRooms(fragment.officialRooms);
		}
		if (fragment.filteredList != null && fragment.filteredList.size() > 0) {
			for (int i = 0; i < fragment.filteredList.size(); i++) {
				fragment.filteredList.get(i).setSortKey("附近主题群");
			}
			if (fragment.officialRooms != null && fragment.officialRooms.size() > 0) {
				for (int i = 0; i < fragment.officialRooms.size(); i++) {
					fragment.officialRooms.get(i).setSortKey("官方车友会");
				}
				// addAll appends the official rooms to the parsed normal list. With 3 normal and 2
				// official rooms, filteredList holds 5: the first 3 labelled nearby and the last 2
				// official.
				fragment.filteredList.addAll(fragment.officialRooms);
			}
		} else if (fragment.officialRooms != null && fragment.officialRooms.size() > 0) {
			for (int j = 0; j < fragment.officialRooms.size(); j++) {
				fragment.officialRooms.get(j).setSortKey("官方车友会");
			}
			// With no normal rooms, the official list is used directly.
			fragment.filteredList = fragment.officialRooms;
		}
		// allRooms becomes the same object as filteredList. If neither array has rooms,
		// filteredList stays as parsed and message 1 shows the empty view.
		fragment.allRooms = fragment.filteredList;
		fragment.handler.sendEmptyMessage(1);
	}
}
