/*
 * Opens the group detail screen for a tapped row in the industry group list, passing the group
 * under the extra key groupRoomApi1VO.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupRoomVO;

class IndustryGroupItemClickListener implements AdapterView.OnItemClickListener
{
    final IndustryGroupListActivity activity;
    IndustryGroupItemClickListener(IndustryGroupListActivity imageViewPageActivity) {
        this.activity = imageViewPageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if(activity.groupRooms!=null && activity.groupRooms.size()>0){
            // Position is reduced by one before indexing, so row position 1 opens
            // groupRooms.get(0).
            GroupRoomVO groupRoomVO = activity.groupRooms.get(position-1);
            Intent args = new Intent(activity, NearByCarFriendsMyGroupDetailInfoActivity.class);
            // isNumber is set to 0 on the list's own object before it is put into the intent.
            groupRoomVO.setIsNumber(0);
            args.putExtra("groupRoomApi1VO", groupRoomVO);

            activity.startActivity(args);
        }
    }
}
