/*
 * Handles a tap on a rank row's subscribe button by asking NiurenRankAdapter for a confirmation
 * dialog worded for the item's current follow state.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.NiurenDingyueVO;

class SubscribeClickListener2 implements View.OnClickListener {

	final NiurenRankAdapter adapter;
	final NiurenDingyueVO vo;
	final int position;

	SubscribeClickListener2(NiurenRankAdapter adapter, NiurenDingyueVO vo,
			int position) {
		// 订阅事件
		this.adapter = adapter;
		this.vo = vo;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The flag is read at tap time, so after a callback changes it the next tap asks the
		// opposite question; 1 asks about unsubscribing, and any other value asks about
		// subscribing.
		if (vo.getIsAttention() == 1) {
			adapter.showConfirmDialog("你确定取消牛人订阅吗?", 1, position, vo);
		} else {
			// 请求订阅牛人
			adapter.showConfirmDialog("你确定要订阅牛人吗?", 0, position, vo);
		}
	}
}
