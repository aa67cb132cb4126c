/*
 * Downloads the hobby list, saves it through HobbyDao and then tells the listener to inflate.
 * doInBackground requests the hobby-list URL with no parameters and parses "firstItem" entries as
 * HobbyVO. onPostExecute, on the UI thread, reads that list through getFirstItem, stores it in
 * hobbyList, persists it and calls doInflate. getHobbyList returns null until that has happened,
 * or when no list arrived.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.db.dao2.HobbyDao;
import com.evvaro.chemi.entity.HobbyVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HobbyListTask extends AsyncTask<Void, Integer, ResponseData> {
	private Context context;
	private InflateListener callback;
	private HobbyDao hobbyDao;
	private List<HobbyVO> hobbyList;
	private HttpGetRequest request;

	public HobbyListTask(Context context, InflateListener callback) {
		this.context = context;
		this.request = HttpGetRequest.getInstance();
		this.callback = callback;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData hobbyListResponse = null;
		try {
			String url = TBUrlManager.getUrlHoobyList();
			// No query parameters are needed here, so null is passed in place of a parameter map.
			String response = request.execute(url, null);

			Map<String, Class> typeMap = new HashMap<String, Class>();
			typeMap.put("firstItem", HobbyVO.class);

			hobbyListResponse = JsonParser
					.parseResponse(response, typeMap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return hobbyListResponse;
	}
	
	public List<HobbyVO> getHobbyList()
	{
		return (hobbyList != null && hobbyList.size() >= 0)? hobbyList : null;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// Unchecked cast: the firstItem value is taken to be a list of HobbyVO.
			hobbyList = (List<HobbyVO>) result.getFirstItem();
			if (hobbyList != null) {
				Log.e("chemi", "list size -- " + hobbyList.size());
			}
			if (hobbyList != null && hobbyList.size() >= 0) {
				// The DAO is fetched with the stored context only once a list is present. When
				// result or the list is null, nothing is saved and the listener is not called.
				hobbyDao = HobbyDao.getInstance(context);
				hobbyDao.saveHobbies(hobbyList);
				callback.doInflate();
			}
		}
	}
}
