/*
 * Searches user accounts by keyword with one GET request on a worker thread. fetchData sends the
 * keyword and names "userAccounts" for parsing as IndividualVO. applyResult stores that list and
 * notifies the listener, and getUserAccountList returns it afterwards. A failed request yields a
 * null reply, so the listener is not called and the getter stays null.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSearchTask extends AsyncTask<Void, Void, ResponseData> {
	private Context context;
	private HttpGetRequest httpClient = HttpGetRequest.getInstance();
	private InflateListener listener;
	private List<IndividualVO> userAccountList;
	private String keyword;

	public UserSearchTask(Context context, String keyword,
			InflateListener listener) {
		super();
		this.context = context;
		this.listener = listener;
		this.keyword = keyword;
	}

	@Override
	protected ResponseData doInBackground(Void... args) {
		return fetchData(args);
	}

	protected ResponseData fetchData(Void... args) {
		ResponseData result = null;
		Map<String, Class> entries = new HashMap<String, Class>();
		Map<String, Object> param = new HashMap<String, Object>();
		entries.put("userAccounts", IndividualVO.class);

		// The parameter key is keyWord with a capital W, unlike the keyword key used by the home
		// list queries.
		param.put("keyWord", keyword);
		try {
			String jsonData = httpClient.execute(
					TBUrlManager.getUrlUserAddSearch(), param);
			result = JsonParser.parseResponse(jsonData, entries);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<IndividualVO> getUserAccountList() {
		return userAccountList;
	}

	@SuppressWarnings("unchecked")
	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// Assigned without a null check, so a reply lacking userAccounts sets the list to null
			// and still notifies the listener.
			userAccountList = (List<IndividualVO>) result.get("userAccounts");
			listener.doInflate();
		}
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}
}
