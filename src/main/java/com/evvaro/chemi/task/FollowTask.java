/*
 * Sends a follow request for one jid as a GET with the toJid parameter. It calls doInflate only
 * when the reply parsed to a non-null ResponseData, which getResult then returns.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class FollowTask extends AsyncTask<Void, Integer, ResponseData> {

	private InflateListener callback;
	private String jid;
	private ResponseData result;
	
	public FollowTask(String jid,InflateListener callback){
		this.jid = jid;
		this.callback = callback;
	}
	
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		try {
			Map<String,Object> mpParams = new HashMap<String,Object>();
			mpParams.put("toJid", jid);
			
			String json = HttpGetRequest.getInstance().execute(TBUrlManager.getUrlUserRelationFollow(), mpParams);
			// The empty type map gives no reply key a VO class, and any exception leaves result
			// null, so the callback is skipped.
			result = JsonParser.parseResponse(json, new HashMap<String,Class<?>>());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if(null != result){
			callback.doInflate();
		}
	}

}
