/*
 * Requests the friend-relation list, sending the latitude, longitude and mobile number read from
 * AppPrefs. The userRelations part of the reply is parsed into IndividualVO objects. request runs
 * off the main thread. On the UI thread, handleResult pulls that list out, keeps the whole reply,
 * and then calls doInflate, so the listener can read getUserRelations.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRelationFriendListTask extends AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private List<IndividualVO> userRelations;
	private ResponseData result;

	public UserRelationFriendListTask(InflateListener callback) {
		this.callback = callback;
	}


	protected ResponseData request(Void... params) {
		ResponseData data = null;
		try {
			HttpGetRequest httpRequest = HttpGetRequest.getInstance();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("lat", AppPrefs.getLat());
			map.put("lon", AppPrefs.getLon());
			// The mobile number is sent under the jid key.
			map.put("jid", AppPrefs.getMobile());
			String response = httpRequest.execute(
					TBUrlManager.getUrlUserRelationFriendList(), map);
			Map<String,Class> model=new HashMap<String, Class>();
			model.put("userRelations", IndividualVO.class);
			data = JsonParser.parseResponse(response, model);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	public List<IndividualVO> getUserRelations(){
		return userRelations;
	}

	protected void handleResult(ResponseData data) {
		 super.onPostExecute(data);
		 if(data != null){			
				// The cast is unchecked. It relies on the parse having built this value from
				// IndividualVO because of the model map in request.
				userRelations = (List<IndividualVO>) data.get("userRelations");
				result = data;
				callback.doInflate();
			}	
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(ResponseData data) {
		handleResult(data);
	}

}
