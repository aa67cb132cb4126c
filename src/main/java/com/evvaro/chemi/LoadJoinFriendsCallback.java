/*
 * Appends the signed-up friends loaded by joinedFriendsTask to the shared friends list of
 * GoodsFriendListActivity and queues message 0 to render them. With no results, it shows
 * contentLayout and a toast.
 */
package com.evvaro.chemi;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.JoinAndShouCangFriendsEntity;

import java.util.List;

class LoadJoinFriendsCallback implements InflateListener {
	final GoodsFriendListActivity activity;
	LoadJoinFriendsCallback(GoodsFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		List<JoinAndShouCangFriendsEntity> entities = activity.joinedFriendsTask.getFriends();
		if (entities != null && entities.size() > 0) {
			// Removes at most one null entry, the first one found.
			entities.remove(null);
			activity.contentLayout.setVisibility(View.GONE);
			Message msg = new Message();
			msg.what = 0;
			// sendMessage only queues the message; friends is appended right after it.
			activity.handler.sendMessage(msg);
			
			activity.friends.addAll(entities);
		} else {
			activity.contentLayout.setVisibility(View.VISIBLE);
			Toast.makeText(activity, "没查到数据!", Toast.LENGTH_SHORT).show();
		}
	}
}
