/*
 * Handles a tap on a row's follow button by opening the confirmation dialog for the person and
 * position captured when the row was bound. The request itself waits until the user confirms.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualVO;

class FollowClickListener implements View.OnClickListener
{

    final IndividualAdapter3 adapter;

    final int position;
    final IndividualVO individual;
    FollowClickListener(IndividualAdapter3 adapter, int position, IndividualVO individual)
    {
        this.adapter = adapter;
        this.position = position;
        this.individual = individual;
    }

    public void onClick(View v)
    {
        adapter.showFollowDialog("你确定要关注吗?", 1, position, individual);
    }
}
