/*
 * Handles the room-info response: stores the room as the fragment's roomInfo, queues the view
 * refill and keeps the first entry of each admin list. It then merges member avatar entries and
 * background image entries from every QunMemberImageVO in the response data into maps attached to
 * roomInfo, takes up to three background URLs for the banner and fills the member avatar grid. A
 * missing response or missing room shows an error toast instead.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.QunMemberImageVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.callback.InflateListener;

import java.util.HashMap;

class RoomInfoCallback implements InflateListener {
	final GroupDetailFragment2 owner;

	RoomInfoCallback(GroupDetailFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void doInflate() {

		ResponseData result = owner.roomInfoTask.getResult();
		if (null != result) {
			owner.roomInfo = (GroupRoomVO) result.get("roomInfo");
			if (null != owner.roomInfo) {
				owner.roomInfo.setIsNumber(0);
				// fillRoomInfo, run from this message, reads adminFirst, adminsFirst and
				// backgroundImageUrls, which are set further down.
				owner.uiHandler.sendEmptyMessage(0);
				owner.admins = owner.roomInfo.getAdmins();
				owner.adminList = owner.roomInfo.getAdminList();
				if (null != owner.adminList && owner.adminList.size() > 0) {
					owner.adminFirst = owner.adminList.get(0);

				}
				if (null != owner.admins && owner.admins.size() > 0) {
					owner.adminsFirst = owner.admins.get(0);
				}
				owner.memberMap = owner.roomInfo.getMemberMap();
				// A fresh map is attached to roomInfo so later reads through roomInfo see the
				// merged entries.
				if (null == owner.memberMap) {
					owner.memberMap = new HashMap<String, String>();
					owner.roomInfo.setMemberMap(owner.memberMap);
				}
				for (Object key : result.getData().keySet()) {
					Object value = result.getData().get(key);
					if (value instanceof QunMemberImageVO) {
						QunMemberImageVO qunMember = (QunMemberImageVO) value;
						IndividualVO admin = null;
						if (qunMember.getAdmins().size() > 0) {
							admin = qunMember.getAdmins().get(0);
						}

						// The first admin is cached and its name overwrites the owner line set by
						// fillRoomInfo.
						if (null != admin) {
							CacheIndividualManager.getInstance().updateIndividual(admin);
							owner.ownerNameText.setText(admin.getDisplayName());
						}

						if (null != admin && admin.getAvatar() != null) {
							String path = TBUrlManager.getHOST_RESCOURCE() + admin.getAvatar();

							ImageDisplayHelper.getInstance(owner.getActivity()).displayImage(
									path,owner.ownerAvatar,R.drawable.default_head);

						}

						for (Object key2 : qunMember.getMemberMap().keySet()) {
							System.out.println("key2= " + key2
									+ " and value2= "
									+ qunMember.getMemberMap().get(key2));

							// Keys and values are stored as strings; a key repeated by a later
							// QunMemberImageVO overwrites the earlier value.
							owner.memberMap.put(key2 + "", qunMember
									.getMemberMap().get(key2).toString());
						}
					}
				}

				owner.backgroundImageMap = owner.roomInfo.getBackgroundImageMap();
				if (null == owner.backgroundImageMap) {
					owner.backgroundImageMap = new HashMap<String, String>();
					owner.roomInfo.setBackgroundImageMap(owner.backgroundImageMap);
				}
				for (Object key : result.getData().keySet()) {
					Object value = result.getData().get(key);
					if (value instanceof QunMemberImageVO) {
						QunMemberImageVO qunMember = (QunMemberImageVO) value;

						// Background images are looked up by the same member keys, so each member
						// key needs a background entry.
						for (Object key2 : qunMember.getMemberMap().keySet()) {
							owner.backgroundImageMap.put(key2 + "", qunMember
									.getBackgroundImageMap().get(key2)
									.toString());

						}
					}
				}

				// Takes at most three URLs in the map's iteration order, stopping at the first
				// null. Example: values a, null, b add only a. The list is appended to, so a
				// reload relies on onActivityResult having cleared it.
				int count = 0;
				for (String memberId : owner.backgroundImageMap.keySet()) {
					String imageUrl = owner.backgroundImageMap.get(memberId);
					Log.e("TAG", imageUrl+"000");
					if (count < 3 && imageUrl != null) {
						owner.backgroundImageUrls.add(imageUrl);
						count++;
					} else {
						break;
					}
				}

				// The merged map, already attached to roomInfo, also feeds the avatar grid.
				owner.showMemberAvatars(owner.memberMap);
			} else {
				CustomToast.showToastMessage(owner.getActivity(),
						"为null");
			}

		} else {
			CustomToast.showToastMessage(owner.getActivity(),
					"出错了");
		}
	}
}
