/*
 * Opens the group detail screen for a tapped row of a GroupListFragment, sending the GroupRoomVO
 * taken from groupList as an extra.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.entity.GroupRoomVO;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupListFragment fragment;

    GroupItemClickListener(GroupListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // There is no empty or range check, so position must index groupList directly.
        GroupRoomVO api1VO = fragment.groupList.get(position);
        Intent intent = new Intent(fragment.getActivity(),
                NearByCarFriendsMyGroupDetailInfoActivity.class);
        // Sets a field on the very entry held in groupList before sending it.
        api1VO.setIsNumber(0);
        intent.putExtra("groupRoomApi1VO", api1VO);
        fragment.startActivity(intent);
    }
}
