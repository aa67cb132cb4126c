/*
 * Searches for individuals near a longitude and latitude, one page at a time, narrowed by optional
 * filter fields, and splits the reply into a nearby list and a rank list. doInBackground first
 * checks the coordinates and returns a local error ResponseData with no network call if either one
 * is missing or parses to zero. Otherwise it builds the query map, calls the nearby-user URL and
 * parses both list keys as IndividualVO. onPostExecute stores the two lists and notifies the
 * listener. getResult returns the object doInBackground produced.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Individual4UI;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyIndividualTask extends AsyncTask<Void, Integer, ResponseData> {
	private Context context;
	private InflateListener callback;
	private HttpGetRequest request = HttpGetRequest.getInstance();

	private String longitude;
	private String latitude;
	private String extraParam;
	private int pageNo;
	private Individual4UI filter;
	private List<IndividualVO> rankList;
	private List<IndividualVO> nearbyList;
	private ResponseData result;

	public NearbyIndividualTask(Context context, InflateListener callback,
			String longitude, String latitude, String extraParam, int pageNo,
			Individual4UI filter) {
		super();
		this.context = context;
		this.callback = callback;
		this.longitude = longitude;
		this.latitude = latitude;
		this.extraParam = extraParam;
		this.pageNo = pageNo;
		this.filter = filter;
	}

	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		// Created before the checks so that both the early return and a caught timeout hand back
		// this non-null object rather than null.
		result = new ResponseData(0);

		// The coordinates are strings, and either one being null or parsing to 0 counts as
		// missing; for example, a longitude of "0" fails here. The result gets code 400 and a
		// message, and the method returns before any request.
		if (longitude == null
				|| ConvertUtils.parseFloat(longitude).floatValue() == 0
				|| latitude == null
				|| ConvertUtils.parseFloat(latitude).floatValue() == 0) {
			result.setCode(400);
			result.setMessage("\u8bf7\u6c42\u53c2\u6570\u7ecf\u7eac\u5ea6\u4e3a\u7a7a");
			return result;
		}

		// pageNo, lon and lat are always sent. Each filter field below is added only when it is
		// positive, so 0 means no restriction.
		Map<String, Object> uriMap = new HashMap<String, Object>();
		uriMap.put("pageNo", pageNo);
		uriMap.put("lon", this.longitude);
		uriMap.put("lat", this.latitude);
		if (this.filter != null) {
			if (this.filter.getSex() > 0) {
				uriMap.put("sex", this.filter.getSex());
			}
			if (this.filter.getIdentityKind() > 0) {
				// Identity kind 4 is sent only as redMan=1, with no identityKind. Any other
				// positive kind sends redMan=0 plus the kind itself; for example, kind 2 gives
				// redMan=0 and identityKind=2.
				if(this.filter.getIdentityKind() == 4)
				{
					uriMap.put("redMan", "1");	
				}
				else{
					uriMap.put("redMan", "0");				
					uriMap.put("identityKind", this.filter.getIdentityKind());
				}
			}
			// With value 1 the city code saved in AppPrefs is used, and with 2 the filter's own
			// city code. Any other positive value adds no cityCode.
			if (this.filter.getPopularitycity() > 0) {
				if (this.filter.getPopularitycity() == 1)	//同城
				{
					uriMap.put("cityCode", AppPrefs.getCityCode());
				}
				else if (this.filter.getPopularitycity() == 2)
				{
					uriMap.put("cityCode", this.filter.getCityCode());					
				}
				
			}
			if (this.filter.getTimeFromNowId() > 0) {
				uriMap.put("timeFromNowId", this.filter.getTimeFromNowId());
			}
			if (this.filter.getCarSeriesId() > 0) {
				uriMap.put("carSeriesId", this.filter.getCarSeriesId());
			}
			if (this.filter.getHobbyId() > 0) {
				uriMap.put("hobbyId", this.filter.getHobbyId());
			}
			if (this.filter.getOccupationId() > 0) {
				uriMap.put("occupationId", this.filter.getOccupationId());
			}
			// The vendor id is sent under the parameter name makeId.
			if (this.filter.getVendorID() > 0) {
				uriMap.put("makeId", this.filter.getVendorID());
			}
		}
		try {
			String url = TBUrlManager.getUrlNearbyuser();
			String response = request.execute(url, uriMap);

			Map<String, Class> typeMap = new HashMap<String, Class>();
			typeMap.put("nearbyIndividualList", IndividualVO.class);
			typeMap.put("rankIndividualList", IndividualVO.class);

			result = JsonParser.parseResponse(response, typeMap);
		} catch (SocketTimeoutException stex) {
			stex.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		// A missing key leaves that list null. The listener is called for any non-null result,
		// including the code-400 result from the coordinate check.
		if (result != null) {
			Object data = result.get("nearbyIndividualList");
			if (data != null) {
				nearbyList = (List) data;
			}
			data = result.get("rankIndividualList");
			if (data != null) {
				rankList = (List) data;
			}
			callback.doInflate();
		}
	}

	public List<IndividualVO> getNearbyList() {
		return nearbyList;
	}

	public List<IndividualVO> getRankList() {
		return rankList;
	}

}
