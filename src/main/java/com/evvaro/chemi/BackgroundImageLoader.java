/*
 * Handles the room-info result for the edit screen. It stores the room, merges every member's
 * background image into one map and copies up to three image URLs into the banner list. It then
 * signals the handler with message 0 to show them.
 */
package com.evvaro.chemi;

import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.QunMemberImageVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

import java.util.HashMap;
import java.util.Iterator;

class BackgroundImageLoader implements InflateListener {
    final OfficakEditQunZiliaoActivity activity;

    BackgroundImageLoader(OfficakEditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = this.activity.roomInfoTask.getResult();
        if(data != null) {
            this.activity.groupRoomVO = (GroupRoomVO)data.get("roomInfo");
            if(this.activity.groupRoomVO != null) {
                this.activity.imageMap = this.activity.groupRoomVO.getBackgroundImageMap();
                // A missing map is created and put back on the room object, so later puts reach
                // the same map the room holds.
                if(this.activity.imageMap == null) {
                    this.activity.imageMap = new HashMap();
                    this.activity.groupRoomVO.setBackgroundImageMap(this.activity.imageMap);
                }

                // Every value in the response is scanned, and only QunMemberImageVO entries
                // contribute images, keyed by member.
                Iterator keyIterator = data.getData().keySet().iterator();

                while(keyIterator.hasNext()) {
                    Object key = keyIterator.next();
                    if(data.getData().get(key) instanceof QunMemberImageVO) {
                        QunMemberImageVO memberImages = (QunMemberImageVO)data.getData().get(key);
                        Iterator memberIterator = memberImages.getMemberMap().keySet().iterator();

                        while(memberIterator.hasNext()) {
                            Object memberKey = memberIterator.next();
                            // Member keys become strings, and a key already in the map is
                            // overwritten by that member's image.
                            this.activity.imageMap.put("" + memberKey, memberImages.getBackgroundImageMap().get(memberKey).toString());
                        }
                    }
                }

                int count = 0;
                Iterator imageIterator = this.activity.imageMap.keySet().iterator();

                while(imageIterator.hasNext()) {
                    String imageKey = (String)imageIterator.next();
                    String imageUrl = this.activity.imageMap.get(imageKey);
                    Log.e("TAG", imageUrl + "000");
                    // Stops at three URLs or at the first null value, in the map's iteration
                    // order; e.g. values URL, null, URL keep only the first.
                    if(count >= 3 || imageUrl == null) {
                        break;
                    }

                    // headImages is appended to, not cleared, so a second load adds to what is
                    // already there.
                    this.activity.headImages.add(imageUrl);
                    ++count;
                }

                this.activity.handler.sendEmptyMessage(0);
            } else {
                CustomToast.showToastMessage(this.activity, "为null");
            }
        } else {
            CustomToast.showToastMessage(this.activity, "出错了");
        }

    }
}
