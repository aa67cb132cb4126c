/*
 * Loads one user's profile by accountId and/or jid and parses the individualApiVO entry. On the
 * worker thread it marks the profile as full and writes it to the shared individual cache. result
 * starts as a non-null ResponseData(0), so onPostExecute calls doInflate even after an exception
 * or a null parse. Callers must therefore check getIndividual for null.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class IndividualFetchTask extends AsyncTask<Void, Integer, ResponseData> {

	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();
	private ResponseData result;
	private IndividualVO individual;
	private String accountId;
	private String jid;
	
	public IndividualFetchTask (InflateListener callback,String accountId,String jid){
		this.callback = callback;
		this.accountId = accountId;
		this.jid = jid;
	}
	
	public IndividualVO getIndividual() {
		return individual;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {

		// This fallback is kept when parsing returns null or an exception is thrown, so the task
		// never returns null.
		result = new ResponseData(0);
		Map<String, Object> mpParams = new HashMap<String, Object>();
		// A null or empty accountId is left out of the query; jid is added whenever it is
		// non-null, so either parameter may be missing.
		if(accountId!=null&&!"".equals(accountId)&&accountId.length()>0){
			mpParams.put("accountId", accountId);
		}
		if(jid!=null){
			mpParams.put("jid", jid);
		}

		Map<String, Class<?>> responseTypeMap = new HashMap<String, Class<?>>();
		responseTypeMap.put("individualApiVO", IndividualVO.class);

		try {
			String json = request.execute(TBUrlManager.getUrlUserGet(),mpParams);
			ResponseData proResult = JsonParser.parseResponse(json, responseTypeMap);
			
			// A null parse keeps the ResponseData(0) fallback instead of replacing it with null.
			result = proResult == null ? result : proResult;
			if(result != null){
				individual = result.get("individualApiVO") == null ? null : (IndividualVO) result.get("individualApiVO");
				if(individual != null){
					// setIsFull(1) is set before the cache write, so the cached copy carries the
					// flag.
					individual.setIsFull(1);
					CacheIndividualManager.getInstance().updateIndividual(individual);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if(result != null){
			callback.doInflate();
		}
	}

	public ResponseData getResult() {
		return result;
	}

}
