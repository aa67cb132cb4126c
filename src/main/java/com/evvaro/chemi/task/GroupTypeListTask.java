/*
 * Loads the group type list with a parameterless GET and exposes it through getGroupList once the
 * listener is told to refresh. fetchData runs in the background and stores its parse in the
 * package-visible result field. handleResult, on the UI thread, pulls the firstItem list from that
 * reply. The listener is called even when the fetch failed, with groupList left null.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 租中圈分类列表
 */
public class GroupTypeListTask extends AsyncTask {

	private Context context;
	private InflateListener listener;
	private List<GroupRoomVO> groupList;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	/**
	 * Written by fetchData on the background thread and returned from it; stays null if the
	 * request or parse throws.
	 */
	ResponseData result = null;

	public GroupTypeListTask(Context context, InflateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchData();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((ResponseData) result);
	}

	/**
	 * 加载数据
	 */
	protected ResponseData fetchData(Void... params) {

		// The parameter map is empty, so the request carries no query values.
		Map<String, Object> hashMap = new HashMap<String, Object>();
		try {
			String str = request.execute(TBUrlManager.getUrlGrouptypeList(),
					hashMap);
			Log.e("TAG", "++++++++" + str);
			Map<String, Class> clazzMap = new HashMap<String, Class>();
			// Maps the firstItem entry of the reply to GroupRoomVO objects.
			clazzMap.put("firstItem", GroupRoomVO.class);
			result = JsonParser.parseResponse(str, clazzMap);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<GroupRoomVO> getGroupList() {
		return groupList;
	}

	/**
	 * 处理返回结果并通知刷新
	 */
	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// This is an unchecked cast, and the value from getFirstItem becomes the list that
			// getGroupList returns.
			groupList = (List) result.getFirstItem();

		}
		// Called on success and on failure alike, so the listener must handle a null getGroupList.
		listener.doInflate();
	}
}
