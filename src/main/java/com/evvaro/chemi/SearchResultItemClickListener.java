/*
 * Opens the detail screen for a tapped search result, choosing the list by the id of the
 * AdapterView that was clicked. The position is used as an index into the list kept for that view,
 * and every branch cancels searchTask before starting the next activity.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final HomeSearcLableActivity activity;

	SearchResultItemClickListener(HomeSearcLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// A view id with no case does nothing.
		switch (arg0.getId()) {
		case R.id.car_listview:
			activity.searchTask.cancel(true);
			IndividualVO individualVO = activity.individualList.get(arg2);
			if (individualVO != null) {
				// The account id and jid are both passed to PersondetailsTwoActivity.
				String userAccountId = individualVO.getUserAccountId();
				String jid = individualVO.getJid();
				Intent intent = new Intent(activity, PersondetailsTwoActivity.class);
				intent.putExtra("accountId", userAccountId);
				intent.putExtra("jid", jid);
				activity.startActivity(intent);
			}
			break;
		// 群房
		case R.id.group_listview:
			activity.searchTask.cancel(true);
			GroupRoomVO groupRoomVO = activity.groupRoomList.get(arg2);
			Intent groupIntent = new Intent(activity, NearByCarFriendsMyGroupDetailInfoActivity.class);
			// isNumber is set to 0 on the list item itself before it goes into the intent, so the
			// entry in groupRoomList keeps that change.
			groupRoomVO.setIsNumber(0);
			groupIntent.putExtra("groupRoomApi1VO", groupRoomVO);
			activity.startActivity(groupIntent);
			break;
		case R.id.individual_listview:
			activity.searchTask.cancel(true);
			if (activity.niuyuList != null && activity.niuyuList.size() > 0) {
				Niuyu info = activity.niuyuList.get(arg2);
				if (info != null) {
					Intent intent = new Intent(activity, NiuyuDetailActivity.class);
					intent.putExtra("infoId", info.getId());
					intent.putExtra("infoTitle", info.getTitle());
					intent.putExtra("previewFullPath", info.getPreviewFullPath());
					intent.putExtra("remark", info.getRemarkCount());
					intent.putExtra("accountId", "" + info.getCreatorAccountId());
					// Started for a result with request code 10012, the only branch that waits for
					// one; the creator id is made a string by prefixing "".
					activity.startActivityForResult(intent, 10012);
				}
			}
			break;
		// 帖子
		case R.id.thread_listview:
			activity.searchTask.cancel(true);
			if (activity.individualThreadList != null && activity.individualThreadList.size() > 0) {
				IndividualThreadVO individualThreadApiVO = activity.individualThreadList.get(arg2);
				Intent intent = new Intent(activity, CarFriendsCircleDetailActivity.class);
				intent.putExtra("apiVO", individualThreadApiVO);
				// The row position is sent under the key "activityId".
				intent.putExtra("activityId", arg2);
				activity.startActivity(intent);
			}
			break;
		case R.id.niuyu_listview:
			activity.searchTask.cancel(true);
			IndividualThreadVO threadVO = activity.threadList.get(arg2);
			if (threadVO != null) {
				Intent intent = new Intent(activity, TeadeDetailsActivity.class);
				// The id is sent as a string by prefixing "".
				intent.putExtra("id", "" + threadVO.getId());
				activity.startActivity(intent);
			}
			break;
		}
	}
}
