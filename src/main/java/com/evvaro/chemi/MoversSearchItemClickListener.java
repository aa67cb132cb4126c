/*
 * Opens the detail screen for a tapped search result, choosing the screen by activity.number. That
 * number runs from 1 to 5, one more than the handler's message code for the same kind. Each case
 * reads the row from the matching activity list by its position. It then passes either identifiers
 * or the whole object to the next screen as intent extras.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;

class MoversSearchItemClickListener implements AdapterView.OnItemClickListener {
	final MoversSearchActivity activity;

	MoversSearchItemClickListener(MoversSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (activity.number) {
		case 1:
			if (activity.niuyuList != null && activity.niuyuList.size() > 0) {
				Niuyu niuyu = activity.niuyuList.get(position);
				if (niuyu != null) {
					Intent it = new Intent(activity, NiuyuDetailActivity.class);
					it.putExtra("infoId", niuyu.getId());
					it.putExtra("infoTitle", niuyu.getTitle());
					it.putExtra("previewFullPath", niuyu.getPreviewFullPath());
					it.putExtra("remark", niuyu.getRemarkCount());
					// The creator id is sent as text, unlike the numeric extras above it.
					it.putExtra("accountId", niuyu.getCreatorAccountId() + "");
					// Request code 10012 marks this launch so the activity can tell its result
					// apart from others.
					activity.startActivityForResult(it, 10012);
				}
			}

			break;
		case 2:
			// A position at or past the list size is ignored, so get cannot throw
			// IndexOutOfBoundsException.
			if (position >= activity.groupRoomList.size()) {
				break;
			}
			GroupRoomVO groupRoomApi1VO = activity.groupRoomList.get(position);
			Intent groupIntent = new Intent(activity, NearByCarFriendsMyGroupDetailInfoActivity.class);
			// setIsNumber(0) changes the object held in groupRoomList itself, before that object
			// is passed on.
			groupRoomApi1VO.setIsNumber(0);
			groupIntent.putExtra("groupRoomApi1VO", groupRoomApi1VO);
			activity.startActivity(groupIntent);
			break;
		case 3:
			if (position >= activity.individualList.size()) {
				break;
			}
			IndividualVO individualVO = activity.individualList.get(position);
			if (individualVO != null) {
				String accountId = individualVO.getUserAccountId();
				String jid = individualVO.getJid();
				Intent it = new Intent(activity, PersondetailsTwoActivity.class);
				it.putExtra("accountId", accountId);
				it.putExtra("jid", jid);
				activity.startActivity(it);
			}
			break;
		case 4:
			if (activity.individualThreadList != null && activity.individualThreadList.size() > 0) {
				IndividualThreadVO threadVO = activity.individualThreadList.get(position);
				Intent intent = new Intent(activity, CarFriendsCircleDetailActivity.class);
				intent.putExtra("apiVO", threadVO);
				// The row position, not an id taken from the VO, is sent as activityId.
				intent.putExtra("activityId", position);
				activity.startActivity(intent);
			}
			break;
		case 5:
			if (position >= activity.individualThreadSecondList.size()) {
				break;
			}
			IndividualThreadVO threadVO = activity.individualThreadSecondList.get(position);
			if(threadVO!=null){
				Intent intent = new Intent(activity, TeadeDetailsActivity.class);
				// The id is sent as a String by concatenating it with an empty string.
				intent.putExtra("id", "" + threadVO.getId());
				activity.startActivity(intent);
			}
			
			
			break;
		}
	}
}
