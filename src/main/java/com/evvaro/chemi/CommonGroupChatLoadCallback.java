/*
 * After room members load, records each member's avatar keyed by jid in the activity's map, then
 * loads the room's messages.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.HashMap;
import java.util.List;

class CommonGroupChatLoadCallback implements InflateListener {
	CommonGroupChatLoadCallback(CommonGroupChatActivity arg0) {
		activity=arg0;
	}
	public void doInflate() {
	
	List<IndividualVO> members = activity.roomLoadTask.getIndividualList();
	if (members != null) {
		// The map is created lazily and reused, so entries from earlier loads stay and a repeated
		// jid overwrites its old value.
		if (activity.memberNicknames == null)
			activity.memberNicknames = new HashMap<String, String>();
		for (IndividualVO vo : members) {
			if (vo != null)
				activity.memberNicknames.put(vo.getJid(), vo.getAvatar());
		}
	}
	// Messages load even when the member list is null, leaving the map as it was.
	activity.loadMessages(activity.roomId);
}
private CommonGroupChatActivity activity;
}
