/*
 * Reacts to the server's reply to an unban request made by an UnbanClickListener. On a parsable
 * reply it unbans the user over XMPP, restyles that row's button, drops the stored black relations
 * and removes the user from the adapter's list; failures are ignored.
 */
package com.evvaro.chemi.adapter;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.R;
import com.evvaro.chemi.db.dao2.IndividualRelationListDao;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.im.MyXMPPClient;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.HttpUtil;

import org.apache.http.Header;

/**
 * Handles the unban reply. The XMPP unban is sent only once the server's answer has been parsed.
 */
class UnbanResponseHandler extends AsyncHttpResponseHandler {
	final UnbanClickListener owner;
	
	UnbanResponseHandler(UnbanClickListener adapter) {
		this.owner = adapter;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {}
	
	@Override
	public void onFinish() {
		super.onFinish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A null result from parseResponse leaves everything unchanged.
		if (HttpUtil.parseResponse(new String(responseBody)) != null) {
			MyXMPPClient.getInstance().unban(this.owner.user.getJid());
			this.owner.holder.unbanButton.setBackgroundResource(R.drawable.board_bottom_btn_submit);
			this.owner.holder.unbanButton.setTextColor(this.owner.adapter.context.getResources().getColor(R.color.black_66666));
			this.owner.holder.unbanButton.setText("已取消");
			
			// Deletes every stored black relation of the current account, not only the one for
			// this user.
			IndividualRelationListDao.getInstance().deleteRelations(AppPrefs.getAccountId(), IndividualRelationList.RelationType.black);
			
			// Removing the user shifts later positions; notifyDataSetChanged rebinds the rows so
			// button ids match the new positions.
			this.owner.adapter.users.remove(this.owner.user);
			this.owner.adapter.notifyDataSetChanged();
		}
	}
	
}
