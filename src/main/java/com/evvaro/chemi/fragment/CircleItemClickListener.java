/*
 * Opens the detail screen for a tapped entry of a CircleListFragment's thread list, passing the
 * entry itself and its list position as intent extras.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.CarFriendsCircleDetailActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class CircleItemClickListener implements AdapterView.OnItemClickListener {
    final CircleListFragment fragment;

    CircleItemClickListener(CircleListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Only a null or empty list is skipped; position is used as an index directly, so it must
        // match an entry of threadList.
        if (fragment.threadList == null || fragment.threadList.size() <= 0) {
            return;
        }
        IndividualThreadVO vo = fragment.threadList.get(position);

        Intent i = new Intent(fragment.getActivity(),
                CarFriendsCircleDetailActivity.class);
        i.putExtra("apiVO", vo);
        i.putExtra("activityId", position);
        fragment.startActivity(i);
    }
}
