/*
 * Switches the friend-picking screen between search results, the sorted friend list and a status
 * text, driven by message codes posted to this handler. Every view, list and adapter it touches is
 * a field of the activity it was built with, so messages must be handled on the thread that owns
 * those views.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualAdapter3;
import com.evvaro.chemi.adapter.IndividualListAdapter2;

import java.util.Collections;

class AddCarFriendsHandler extends Handler{
	AddCarFriendsHandler(AddCarFriendsActivity arg0) {
		activity=arg0;
	}
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		// Code 1 shows search matches; with no matches (null or empty) nothing changes and the
		// previous view stays.
		case 1:
			if (activity.matchedFriends != null && activity.matchedFriends.size() > 0) {// show
				activity.searchListView.setVisibility(View.VISIBLE);
				activity.friendsListView.setVisibility(View.GONE);
				activity.countView.setVisibility(View.GONE);
				// A fresh adapter is built for each result set; the last argument 2 is passed
				// through to the adapter as it is.
				activity.searchAdapter= new IndividualListAdapter2(activity, activity.matchedFriends, 2);
				activity.searchAdapter.notifyDataSetChanged();
				activity.searchListView.setAdapter(activity.searchAdapter);
			}
			break;
		// Code 2 shows the full friend list, or the count text when the list is null or empty.
		case 2:
			activity.countView.setVisibility(View.GONE);
			activity.friendsListView.setVisibility(View.VISIBLE);
			if (activity.friends != null && activity.friends.size() > 0) {
				activity.countView.setVisibility(View.GONE);
				// Sorting is done in place before the adapter is built, so the adapter sees
				// friends in comparator order.
				Collections.sort(activity.friends, new IndividualVOComparator(this));
				activity.friendsListView.setPinnedHeader(activity.emptyLayout);
				activity.friendsAdapter = new IndividualAdapter3(activity, activity.friends);
				activity.friendsListView.setAdapter(activity.friendsAdapter);
				// The adapter also serves as the scroll listener, so one instance drives both the
				// rows and the pinned header.
				activity.friendsListView.setOnScrollListener(activity.friendsAdapter);
			} else
				activity.countView.setVisibility(View.VISIBLE);
			break;
		// Code 3 puts the "errMsg" string from the message bundle into the count text; a missing
		// key passes null.
		case 3:
			String errMsg = msg.getData().getString("errMsg");
			activity.countView.setVisibility(View.VISIBLE);
			activity.countView.setText(errMsg);
			break;
		// Code 4 reruns the activity's search.
		case 4:
			activity.search();
			break;
		}
		super.handleMessage(msg);
	}
	private AddCarFriendsActivity activity;
}
