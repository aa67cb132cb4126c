/*
 * Forwards a tap on a reply's reply button to CarFriendAdapter's BoundsListener, when one is set
 * at tap time.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.CowsRemarkChildVO;
import com.evvaro.chemi.session.AppPrefs;

//事件
class ReplyClickListener implements View.OnClickListener {
	final CarFriendAdapter adapter;
	final CowsRemarkChildVO childVo;
	ReplyClickListener(CarFriendAdapter adapter, CowsRemarkChildVO childVo) {
		this.adapter = adapter;
		this.childVo = childVo;
	}
	@Override
	public void onClick(View arg0) {
		if (adapter.listener != null) {
			// Passes the parent remark id, the current account parsed as an int, the reply's
			// creator and the reply's own id; GroupReplyClickListener passes 0 in that last place.
			adapter.listener.onReplyTarget(childVo.getRemarkId(), Integer.parseInt(AppPrefs.getAccountId()), 
					childVo.getCreatorAccountId(), childVo.getId());
		}
	}
	
}
