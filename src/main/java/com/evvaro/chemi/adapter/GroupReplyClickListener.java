/*
 * Forwards a tap on a top-level remark's reply button to CarFriendAdapter's BoundsListener, when
 * one is set at tap time.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.CowsRemarkVo;
import com.evvaro.chemi.session.AppPrefs;

//事件
class GroupReplyClickListener implements View.OnClickListener {
	final CarFriendAdapter adapter;
	final CowsRemarkVo vo;
	GroupReplyClickListener(CarFriendAdapter adapter, CowsRemarkVo vo) {
		this.adapter = adapter;
		this.vo = vo;
	}
	@Override
	public void onClick(View arg0) {
		if (adapter.listener != null) {
			// The stored account id is parsed as an int on each tap, so a null or non-numeric
			// value throws NumberFormatException.
			adapter.listener.onReplyTarget(vo.getId(), Integer.parseInt(AppPrefs.getAccountId()), 
					vo.getCreatorAccountId(), 0);
		}
	}
	
}
