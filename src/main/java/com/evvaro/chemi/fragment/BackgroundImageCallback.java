/*
 * Handles completion of the fragment's album task. It merges each member-image entry of the
 * response into the room's background-image map, copies up to three of its URLs into headImageUrls
 * and sends message 1 to the fragment's handler. The map is shared with refreshedRoom, so every
 * put also changes the room object. A null response does nothing and sends no message.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.QunMemberImageVO;
import com.evvaro.chemi.entity.ResponseData;

import java.util.HashMap;
import java.util.Iterator;

class BackgroundImageCallback implements InflateListener {
    final GroupDetailFragment fragment;

    BackgroundImageCallback(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        ResponseData response = this.fragment.albumTask.getResult();
        if (response != null) {
            // The room entry is a GroupRoomVO, so the instanceof test below skips it while
            // scanning the same data map.
            this.fragment.refreshedRoom = (GroupRoomVO) response.get("roomExtraInfo");
            this.fragment.memberAvatarMap = this.fragment.refreshedRoom.getBackgroundImageMap();
            // When the room has no map yet, a new one is attached to it, so the entries added
            // below are stored on the room as well.
            if (this.fragment.memberAvatarMap == null) {
                this.fragment.memberAvatarMap = new HashMap();
                this.fragment.refreshedRoom.setBackgroundImageMap(this.fragment.memberAvatarMap);
            }
            Iterator memberIdIterator = response.getData().keySet().iterator();
            Iterator memberIdIterator1;
            Iterator idIterator;
            Object memberIdObject1;
            while (true) {
                Object memberIdObject;
                if (!memberIdIterator.hasNext()) {
                    // collect at most three image urls, stopping at the first missing one
                    int count = 0;
                    for (idIterator = this.fragment.memberAvatarMap.keySet().iterator(); idIterator.hasNext(); ) {
                        String acountId = (String) idIterator.next();
                        String imageUrl = this.fragment.memberAvatarMap.get(acountId);
                        Log.e("TAG", imageUrl + "000");
                        // The first missing URL ends the scan; e.g. with five filled entries only
                        // three are added, and the map's iteration order decides which three. URLs
                        // are appended to headImageUrls without clearing it first.
                        if (count >= 3 || imageUrl == null) {
                            break;
                        }
                        this.fragment.headImageUrls.add(imageUrl);
                        count++;
                    }
                    this.fragment.handler.sendEmptyMessage(1);
                    return;
                }
                memberIdObject = memberIdIterator.next();
                if (response.getData().get(memberIdObject) instanceof QunMemberImageVO) {
                    QunMemberImageVO groupMemberImage = (QunMemberImageVO) response.getData().get(memberIdObject);
                    memberIdIterator1 = groupMemberImage.getMemberMap().keySet().iterator();
                    while (true) {
                        if (!memberIdIterator1.hasNext()) {
                            break;
                        }
                        memberIdObject1 = memberIdIterator1.next();
                        // Keys become strings by concatenation; each value is read from the
                        // entry's background-image map under the same key found in its member map.
                        this.fragment.memberAvatarMap.put(memberIdObject1 + "", groupMemberImage.getBackgroundImageMap().get(memberIdObject1).toString());
                    }
                }
            }
        }
    }
}
