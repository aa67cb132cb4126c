/*
 * Same flow for the collected friends from collectedFriendsTask: the entities are appended to
 * friends and message 0 is queued, or contentLayout and a toast are shown when there are none.
 */
package com.evvaro.chemi;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.JoinAndShouCangFriendsEntity;

import java.util.List;

class LoadShouCangFriendsCallback implements InflateListener {
	final GoodsFriendListActivity activity;
	LoadShouCangFriendsCallback(GoodsFriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doInflate() {
		List<JoinAndShouCangFriendsEntity> entities = activity.collectedFriendsTask.getFriends();
		if (entities != null && entities.size() > 0) {
			activity.contentLayout.setVisibility(View.GONE);
			Message msg = new Message();
			msg.what = 0;
			// The message is only queued here, and the entities are appended just after it.
			activity.handler.sendMessage(msg);
			
			activity.friends.addAll(entities);
		} else {
			activity.contentLayout.setVisibility(View.VISIBLE);
			Toast.makeText(activity, "没查到数据!", Toast.LENGTH_SHORT).show();
		}
	}
}
