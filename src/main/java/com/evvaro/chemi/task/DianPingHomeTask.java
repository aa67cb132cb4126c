/*
 * Fetches one slice of DianPingVO entries for the review home page. The slice is ordered by
 * orderByFieldId, starts at startIndex and holds up to fetchSize entries. The GET request and
 * parsing happen in doInBackground. deliverResult then runs on the UI thread, copies the
 * statVOList entry into dianPings and calls listener.doInflate.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.DianPingVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DianPingHomeTask extends AsyncTask {
	private InflateListener listener;
	private Context context;
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private int orderByFieldId;
	private int startIndex;
	private int fetchSize;
	private List<DianPingVO>dianPings;
	
	public DianPingHomeTask(Context context, InflateListener listener,int orderByFieldId,int startIndex,int fetchSize) {
		this.context = context;
		this.listener = listener;
		this.orderByFieldId=orderByFieldId;
		this.startIndex=startIndex;
		this.fetchSize=fetchSize;
	}
	
	/**
	 * classMap is built before the try so it is ready for parseResponse. Any exception from the
	 * request or the parse is printed, and the method returns null.
	 */
	protected ResponseData fetchDianPingHome(Void... paras) {
		ResponseData result=null;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderByFieldId", orderByFieldId);//排序的字段
		params.put("startIndex", startIndex);//开始的偏移量
		params.put("fetchSize", fetchSize);//抓取的量
		Map<String, Class> classMap = new HashMap<String, Class>();
		classMap.put("statVOList", DianPingVO.class);
		
		try {
			result=JsonParser.parseResponse(httpRequest.execute(TBUrlManager.getUrlDianpingHome(), params), classMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public List<DianPingVO>getDianPings(){
		return dianPings;
	}
	
	protected void deliverResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			Object statList = result.get("statVOList");
			// When statVOList is missing, dianPings keeps its previous value but the listener is
			// still notified. A null result skips both.
			if(statList!=null){
				dianPings=(List<DianPingVO>)statList;
			}
			listener.doInflate();
		}
	}
	
	@Override
	protected Object doInBackground(Object[] objects) {
		return fetchDianPingHome();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((ResponseData) result);
	}
}
