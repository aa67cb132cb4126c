/*
 * Sends the unban request for the blacklist row whose button was clicked, passing the user's jid
 * as toJid and handing the reply to UnbanResponseHandler.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class UnbanClickListener implements View.OnClickListener {
	final BlacklistAdapter adapter;
	final BlacklistViewHolder holder;
	/**
	 * Set on each click and read later by UnbanResponseHandler to know whom to unban and remove.
	 */
	IndividualVO user = null;
	
	UnbanClickListener(BlacklistAdapter adapter, BlacklistViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		// The button's id was set to its row position in BlacklistAdapter.getView, so it indexes
		// straight into users.
		user = adapter.users.get(v.getId());
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("toJid", user.getJid());
		String url = HttpUtil.buildUrl(TBUrlManager.getUrlUserRelationUnban(), params);
		adapter.httpClient.get(adapter.context, url, new UnbanResponseHandler(this));
	}
	
}
