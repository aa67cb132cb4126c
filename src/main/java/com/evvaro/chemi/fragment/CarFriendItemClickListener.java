/*
 * Opens the friend-circle detail screen for a tapped row, passing the matching thread and its
 * index, and waits for a result with request code 1.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.CarFriendsCircleDetailActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class CarFriendItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalHomeFragment fragment;
	
	CarFriendItemClickListener(PersonalHomeFragment pfrag) {
		fragment = pfrag;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position 0 is ignored and every other position is shifted down by one, so a tap at
        // position 3 opens threads index 2, which is also sent as activityId.
        if (position <= 0) {
            return;
        }
        int activityId = position - 1;
        if (null == fragment.threads || fragment.threads.size() <= 0) {
            return;
        }
        IndividualThreadVO threadVO = fragment.threads.get(position - 1);
        Intent intent = new Intent(fragment.getActivity(),
        		CarFriendsCircleDetailActivity.class);
        intent.putExtra("apiVO", threadVO);
        intent.putExtra("activityId", activityId);
        fragment.startActivityForResult(intent, 1);
    }
}
