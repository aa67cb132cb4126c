/*
 * Routes a tap in any of the five FriendsFeedFragment lists to a detail screen, telling the lists
 * apart by the id of the list view that was tapped. Each case reads the tapped entry from the
 * fragment's matching list and fills the extras for its target screen.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.CarFriendsCircleDetailActivity;
import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.TeadeDetailsActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;

class FeedItemClickListener implements AdapterView.OnItemClickListener {

	final FriendsFeedFragment fragment;

	FeedItemClickListener(FriendsFeedFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.feed_niuyu_listview:
			// Only a null or empty list is skipped here. The individual, group and second-thread
			// cases also reject a position at or past the list size.
			if (fragment.niuyuList == null || fragment.niuyuList.size() <= 0) {
				break;
			}
			Niuyu niuyu = fragment.niuyuList.get(position);
			// A null entry opens nothing.
			if (niuyu != null) {
				Intent intent = new Intent(fragment.getActivity(),
						NiuyuDetailActivity.class);
				intent.putExtra("infoId", niuyu.getId());
				intent.putExtra("infoTitle", niuyu.getTitle());
				intent.putExtra("previewFullPath", niuyu.getPreviewFullPath());
				intent.putExtra("remark", niuyu.getRemarkCount());
				// Concatenating with "" stores the account id as a String extra.
				intent.putExtra("accountId", niuyu.getCreatorAccountId() + "");
				// Started for a result with request code 10012, which
				// FriendsFeedFragment.onActivityResult answers with a full refresh when the screen
				// returns result code 1.
				fragment.startActivityForResult(intent, 10012);
			}
			break;
		case R.id.feed_individual_listview:
			if (fragment.individualList == null
					|| position >= fragment.individualList.size()) {
				break;
			}
			IndividualVO individual = fragment.individualList.get(position);
			if (individual != null) {
				String accountId = individual.getUserAccountId();
				String jid = individual.getJid();
				Intent intent = new Intent(fragment.getActivity(),
						PersondetailsTwoActivity.class);
				intent.putExtra("accountId", accountId);
				intent.putExtra("jid", jid);
				fragment.startActivity(intent);
			}
			break;
		case R.id.feed_group_listview:
			if (fragment.groupList == null
					|| position >= fragment.groupList.size()) {
				break;
			}
			GroupRoomVO group = fragment.groupList.get(position);
			Intent intent = new Intent(fragment.getActivity(),
					NearByCarFriendsMyGroupDetailInfoActivity.class);
			// This sets a field on the entry held in groupList itself before it is sent.
			group.setIsNumber(0);
			intent.putExtra("groupRoomApi1VO", group);
			fragment.startActivity(intent);
			break;
		case R.id.feed_thread_listview:
			if (fragment.threadList == null
					|| fragment.threadList.size() <= 0) {
				break;
			}
			IndividualThreadVO vo = fragment.threadList.get(position);
			Intent i = new Intent(fragment.getActivity(),
					CarFriendsCircleDetailActivity.class);
			i.putExtra("apiVO", vo);
			// The list position goes out as the "activityId" extra, the same as in
			// CircleItemClickListener.
			i.putExtra("activityId", position);
			fragment.startActivity(i);
			break;
		case R.id.feed_second_thread_listview:
			if (fragment.secondThreadList == null
					|| position >= fragment.secondThreadList.size()) {
				break;
			}
			IndividualThreadVO secondThreadVO = fragment.secondThreadList
					.get(position);
			if (secondThreadVO == null) {
				break;
			}
			Intent j = new Intent(fragment.getActivity(),
					TeadeDetailsActivity.class);
			// Only the entry's id is sent, converted to a String.
			j.putExtra("id", secondThreadVO.getId() + "");
			fragment.startActivity(j);
			break;
		default:
			break;
		}
	}
}
