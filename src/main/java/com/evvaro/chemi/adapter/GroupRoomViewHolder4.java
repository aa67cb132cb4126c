/*
 * Holds one group-room row's views for GroupRoomAdapter5. getView fills them and stores the bound
 * GroupRoomVO in groupRoom, which onClick reads to open the detail screen.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.entity.GroupRoomVO;

class GroupRoomViewHolder4 {

    final GroupRoomAdapter5 adapter;

    ImageView avatarImage;

    TextView nameText;

    TextView memberCountText;

    TextView descriptionText;

    TextView rankText;

    TextView sortKeyText;

    GroupRoomVO groupRoom;

    GroupRoomViewHolder4(GroupRoomAdapter5 adapter) {
        this.adapter = adapter;
    }

}
