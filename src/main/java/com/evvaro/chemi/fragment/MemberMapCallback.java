/*
 * Merges each member-image entry of the response into the room's member map, copies the joined
 * flag onto the room, and renders the map through the fragment. Because the map is attached to
 * groupRoom, the merged entries stay on the room.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.QunMemberImageVO;
import com.evvaro.chemi.entity.ResponseData;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Fills the fragment's member avatar map from memberAvatarTask's response and then shows the avatars;
 * runs after that task completes.
 */
class MemberMapCallback implements InflateListener {
    final GroupDetailFragment fragment;

    MemberMapCallback(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        ResponseData response = this.fragment.memberAvatarTask.getResult();
        // The map is fetched and, if missing, created and attached before the response is checked,
        // so even a null response leaves an empty map on the room.
        this.fragment.memberAvatars = this.fragment.groupRoom.getMemberMap();
        if (this.fragment.memberAvatars == null) {
            this.fragment.memberAvatars = new HashMap();
            this.fragment.groupRoom.setMemberMap(this.fragment.memberAvatars);
        }
        if (response != null && response.getData() != null && response.getData().keySet() != null) {
            Iterator membersIterator = response.getData().keySet().iterator();
            while (true) {
                Object memberIdObject;
                if (!membersIterator.hasNext()) {
                    // Rendering happens only after every entry is merged, and is skipped entirely
                    // when the response or its data is null.
                    this.fragment.renderMembers(this.fragment.memberAvatars);
                    return;
                }
                memberIdObject = membersIterator.next();
                if (response.getData().get(memberIdObject) instanceof QunMemberImageVO) {
                    QunMemberImageVO groupMemberImage = (QunMemberImageVO) response.getData().get(memberIdObject);
                    for (Iterator memberIdIterator = groupMemberImage.getMemberMap().keySet().iterator(); memberIdIterator.hasNext(); ) {
                        Object memberAvatarObject = memberIdIterator.next();
                        this.fragment.memberAvatars.put(memberAvatarObject + "", groupMemberImage.getMemberMap().get(memberAvatarObject).toString());
                    }
                    // Set once per image entry, so with several entries the last one seen decides.
                    this.fragment.groupRoom.setJoined(groupMemberImage.getJoined());
                }
            }
        }
    }
}
