/*
 * Handles the confirm button of NiurenRankAdapter's subscription dialog by starting the request
 * that matches the follow state captured when the dialog was built.
 */
package com.evvaro.chemi.adapter;

import android.content.DialogInterface;

import com.evvaro.chemi.entity.NiurenDingyueVO;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final NiurenRankAdapter adapter;
	final int isAttention, position;
	final NiurenDingyueVO vo;

	ConfirmDialogListener(NiurenRankAdapter adapter, int isAttention,
			NiurenDingyueVO vo, int position) {
		this.adapter = adapter;
		this.isAttention = isAttention;
		this.vo = vo;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 1 means the user already follows, so confirming unsubscribes; any other value
		// subscribes.
		if (isAttention == 1) {
			adapter.requestUnsubscribe(vo, position);
		} else {
			adapter.requestSubscribe(vo, position);
		}
	}
}
