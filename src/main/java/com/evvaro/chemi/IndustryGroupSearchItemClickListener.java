/*
 * Opens the group detail screen for a tapped search result, using the same extra key and isNumber
 * reset as the industry group list.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupRoomVO;

class IndustryGroupSearchItemClickListener implements AdapterView.OnItemClickListener {

    final IndustryGroupListActivity activity;
    IndustryGroupSearchItemClickListener(IndustryGroupListActivity imageViewPageActivity) {
        this.activity = imageViewPageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Position is reduced by one before indexing, so position 1 maps to searchResults.get(0).
        // A null entry opens nothing.
        GroupRoomVO groupRoomVO = activity.searchResults.get(position-1);
        if(groupRoomVO!=null){
            Intent args = new Intent(activity,
                    NearByCarFriendsMyGroupDetailInfoActivity.class);
            groupRoomVO.setIsNumber(0);
            args.putExtra("groupRoomApi1VO", groupRoomVO);
            activity.startActivity(args);
        }
    }
}
