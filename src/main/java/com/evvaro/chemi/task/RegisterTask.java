/*
 * Submits the registration profile on a background thread. request builds the parameters, adds
 * occupation and favourite series only when present, and calls the registration endpoint. It
 * always returns a non-null ResponseData, defaulting to code 0 on failure. handleResult stores the
 * response. On code 1 it saves the account id, jid and API token from the first item to AppPrefs,
 * then calls doInflate on success and failure alike.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册时提交信息
 * 
 * 
 */
public class RegisterTask extends AsyncTask<Void, Integer, ResponseData> {

	private Context context;
	private ResponseData result;

	private String accountId;
	private String displayName;
	private int sex;
	private String birthday;
	private int identityKind;
	private List<String> carSeriesIds;
	private Integer occupationId;

	private InflateListener listener;

	public RegisterTask(Context context, InflateListener listener, String accountId, String displayName, int sex, String birthday, int identityKind, List<String> carSeriesIds,
			Integer occupationId) {
		this.context = context;
		this.listener = listener;
		this.accountId = accountId;
		this.displayName = displayName;
		this.sex = sex;
		this.birthday = birthday;
		this.identityKind = identityKind;
		this.carSeriesIds = carSeriesIds;
		this.occupationId = occupationId;
	}

	public ResponseData getResult() {
		return this.result;
	}

	protected ResponseData request(Void... params) {
		// Starting from a code-0 response keeps the return value non-null, so handleResult can
		// call getCode without a null check even after an exception.
		ResponseData data = new ResponseData(0);
		ResponseData data2 = null;

		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("accountId", accountId);
			map.put("displayName", displayName);
			map.put("sex", sex);
			map.put("birthday", birthday);
			map.put("identityKind", identityKind);
			// Only positive occupation ids are sent; 0 or a negative value leaves the parameter
			// out.
			if (occupationId > 0) {
				map.put("occupationId", occupationId);
			}
			// ConvertUtils.join combines the series ids into one "favoriteCarSeriesIds" parameter
			// with "," as separator. A null or empty list leaves the parameter out.
			if (carSeriesIds != null && carSeriesIds.size() > 0) {
				String str = ConvertUtils.join(carSeriesIds, ",");
				map.put("favoriteCarSeriesIds", str);
			}

			HttpGetRequest httpRequest = HttpGetRequest.getInstance();

			String s = httpRequest.execute(TBUrlManager.getUrlRegister3(), map);
			// A null element-class map is passed, so no key of the reply gets a typed element
			// class.
			data2 = JsonParser.parseResponse(s, null);

			if (data2 != null) {
				data = data2;
			} else {
				// The message is set only in this branch. After an exception, the default response
				// carries code 0 and no message set here.
				data.setCode(0);
				data.setMessage("访问服务器出错");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	protected void handleResult(ResponseData result) {
		super.onPostExecute(result);
		this.result = result;

		// Code 1 counts as success. Any other code skips saving the account but still reaches the
		// listener.
		if ((result.getCode() == 1)) {
			Object obj = result.getFirstItem();
			Map<String, Object> item = (Map<String, Object>) obj;
			if (item != null) {
				// Concatenating with "" turns the id into a String whatever its parsed type. A
				// missing id becomes the text "null".
				String strAccountId = "" + item.get("accountId");
				// These casts need jid and apiToken to be strings or null; any other type throws
				// ClassCastException on the UI thread.
				String strJid = (String) item.get("jid");
				String strToken = (String) item.get("apiToken");

				// 保存账号的信息
				AppPrefs.saveAccount(strAccountId, strJid, strToken);
			}

		}

		this.listener.doInflate();
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		handleResult(result);
	}

}
