/*
 * Loads one page of the friends who joined an activity, away from the UI thread. doInBackground
 * sends activityId, startIndex and pageSize in a GET request and parses the reply. onPostExecute
 * then runs on the UI thread, copies the individualList entry into friends and calls
 * listener.doInflate, after which getFriends returns that list. A failed request or parse yields
 * null, so friends keeps its old value and the listener is never called.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.JoinAndShouCangFriendsEntity;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityJoinImageTask extends AsyncTask {
	private InflateListener listener;//更新界面的
	private String activityId;//参加活动的id
	private List<JoinAndShouCangFriendsEntity>friends;//参加活动的朋友集合
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private int startIndex;
	private int pageSize;
	
	/**
	 * 构造方法
	 * @param listener	用于更新界面
	 * @param activityId 参加活动的id
	 * @param startIndex	起始条数
	 * @param pageSize	页面大小
	 */
	public ActivityJoinImageTask(InflateListener listener,String activityId,int startIndex,int pageSize) {
		this.listener = listener;
		this.activityId=activityId;
		this.startIndex=startIndex;
		this.pageSize=pageSize;
	}
	
	/**
	 * Any exception from the request or from parsing is printed and swallowed, so the only sign of
	 * failure is a null return. The classMap pairs the individualList key with
	 * JoinAndShouCangFriendsEntity for JsonParser.
	 */
	protected ResponseData fetchJoinedFriends(Void... paras) {
		ResponseData result=null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("activityId", activityId);//参加活动的id
		params.put("startIndex", startIndex);//起始的条数
		params.put("pageSize", pageSize);//页面大小
		try {
			String resultStr = httpRequest.execute(TBUrlManager.getUrlJoinActImage(), params);
			Map<String, Class> classMap = new HashMap<String, Class>();
			classMap.put("individualList", JoinAndShouCangFriendsEntity.class);
			result = JsonParser.parseResponse(resultStr,classMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public List<JoinAndShouCangFriendsEntity> getFriends(){
		return friends;
	}
	
	protected void deliverResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			Object individualList = result.get("individualList");
			// A reply without individualList still notifies the listener, with friends left as it
			// was, which is null on a fresh task.
			if(individualList!=null){
				friends=(List<JoinAndShouCangFriendsEntity>)individualList;
			}
			listener.doInflate();
		}
	}
	@Override
	protected Object doInBackground(Object[] objects) {
		return fetchJoinedFriends();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResponseData) result);
	}

}
