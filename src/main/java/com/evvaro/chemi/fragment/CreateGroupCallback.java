/*
 * Handles the reply to the created-group count request from GroupListFragment2.countCreatedGroups.
 * It reads the count from the response map, stores it on the fragment, then either opens the group
 * creation screen or shows a toast.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;

import com.evvaro.chemi.CreateCarGroupActivity;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.Map;

class CreateGroupCallback implements InflateListener {


	final GroupListFragment2 owner;

	CreateGroupCallback(GroupListFragment2 fragment)
	{
		owner = fragment;
	}

	@Override
	public void doInflate() {
		ResponseData responseData = owner.createCountTask.getResponse();
		// A null response shows a fixed toast. A response without data shows the server's own
		// message.
		if (responseData != null)
			if (responseData.getData() != null) {
				Map data = responseData.getData();
				owner.createdGroupCount = ((Integer) data.get("createdGroupCount")).intValue();
				// A count of 0 opens CreateCarGroupActivity with request code 2. A count of 1 or
				// more shows a toast and opens nothing.
				if (owner.createdGroupCount >= 1) {
					CustomToast.showToastMessage(owner.getActivity(), "对不起，当前仅支持一人创建一个群");
				} else {
					owner.startActivityForResult(new Intent(owner.getActivity(), CreateCarGroupActivity.class), 2);
				}
			} else {
				CustomToast.showToastMessage(owner.getActivity(), responseData.getMessage());
			}
		else
			CustomToast.showToastMessage(owner.getActivity(), "暂不能创建群额");
	}
}
