package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.im.MyXMPPClient;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Bans a jid on the XMPP client first, then reports it to the server.
 */
public class UserBanTask extends AsyncTask<Void, Integer, ResponseData> {

	private HttpGetRequest request = HttpGetRequest.getInstance();
	private InflateListener callback;
	private ResponseData result;
	private String jid;
	
	public UserBanTask(InflateListener callback,String jid){
		this.callback = callback;
		this.jid = jid;
	}
	
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		// Runs before the HTTP call and outside the try, so an exception here fails the task
		// before any request is sent.
		MyXMPPClient.getInstance().ban(jid);
		ResponseData result = null;
		Map<String,Object> mapParams = new HashMap<String,Object>();
		mapParams.put("toJid", jid);
		try {
			String json = request.execute(TBUrlManager.getUrlUserRelationBan(), mapParams);
			Log.e("TAG", json+"...");
			// Parsed with no type map.
			result = JsonParser.parseResponse(json);
		} catch (Exception e) {
			e.printStackTrace();		
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if(result != null){
			this.result = result;
			callback.doInflate();
		}
	}

}
