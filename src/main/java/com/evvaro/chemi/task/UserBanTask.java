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
 * Reports a ban to the server, then bans the jid on the XMPP client once the server has answered.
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
		// Runs outside the try, so an exception here fails the task.
		if (result != null) {
			MyXMPPClient.getInstance().ban(jid);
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
