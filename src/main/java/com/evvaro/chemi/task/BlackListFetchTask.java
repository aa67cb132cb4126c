/*
 * Fetches the blacklist with a GET that has no parameters and parses the userRelations entry as
 * IndividualVO objects. On the UI thread it stores that list in the shared relation cache under
 * the black type, then calls the listener. getRelations is filled only after onPostExecute has run
 * with a non-null result.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListFetchTask extends AsyncTask<Void, Integer, ResponseData> {

	private Context context;
	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private CacheIndividualRelationListManager relationCache = CacheIndividualRelationListManager.getInstance();
	/**
	 * Set only in onPostExecute; it stays null before that and after a failed request.
	 */
	private List<IndividualVO> relations;
	
	public BlackListFetchTask(Context context,InflateListener callback){
		this.context = context;
		this.callback = callback;
	}
	
	public List<IndividualVO> getRelations() {
		return relations;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {

		ResponseData result = null;

		Map<String, Class> responseTypeMap = new HashMap<String, Class>();
		// Tells the parser to build IndividualVO objects for the userRelations key.
		responseTypeMap.put("userRelations", IndividualVO.class);

		try {
			String json = request.execute(TBUrlManager.getUrlUserRelationBlackList(), null);
			result = JsonParser.parseResponse(json, responseTypeMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if(result != null){
			// The cast assumes the parser returns a List for this key; the value may be null if
			// the reply lacks the key.
			relations = (List<IndividualVO>) result.get("userRelations");
			// The cache is updated before doInflate, so a listener that reads the cache sees the
			// new blacklist.
			relationCache.updateOrAddRelationList(RelationType.black, relations);
			callback.doInflate();
		}
	}

}
