/*
 * On code 1 binds the activity's album list to its list view, building the adapter once and
 * afterwards only notifying it of changes.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.GroupRoomCheckAdapter;

class ChoosePhoteHandler extends Handler{

	ChoosePhoteHandler(ChoosePhoteActivity arg0) {
		activity = arg0;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Nothing happens while albums is null or empty; other codes are ignored.
		case 1:// fill list view result
			if (activity.albums != null && activity.albums.size() > 0) {
				// The adapter is created from the albums field; later messages reuse it and only
				// call notifyDataSetChanged.
				if (activity.albumAdapter == null) {
					activity.albumAdapter = new GroupRoomCheckAdapter(activity, activity.albums);
					activity.albumListView.setAdapter(activity.albumAdapter);
				} else
					activity.albumAdapter.notifyDataSetChanged();
			}
			break;

		}

	}
	private ChoosePhoteActivity activity;
}
