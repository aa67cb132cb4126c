/*
 * Saves changes to one of the user's vehicles. The id, plate number, car series, brand and default
 * flag go out in a GET request. The reply is parsed with an explicitly null class map, and the
 * listener hears back only when parsing yields a result, which it reads through getResult.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class VehicleUpdateTask2 extends AsyncTask<Void, Void, ResponseData> {
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	private ResponseData result;

	private int vehicleId;
	private String plateNum;
	private int carSeriesId;
	private int brandId;
	private int isDefault;

	public VehicleUpdateTask2(Context context, InflateListener listener,
			int vehicle, String plateNum, int carSeriesId, int brandId,
			int isDefault) {
		this.context = context;
		this.listener = listener;
		// The constructor parameter named vehicle is the vehicle id and is sent under "id".
		this.vehicleId = vehicle;
		this.plateNum = plateNum;
		this.carSeriesId = carSeriesId;
		this.brandId = brandId;
		this.isDefault = isDefault;
	}

	/**
	 * @return the result
	 */
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData result = null;
		Map<String, Object> nps = new HashMap<String, Object>();
		nps.put("id", vehicleId);
		nps.put("plateNum", plateNum);
		nps.put("carSeriesId", carSeriesId);
		nps.put("brandId", brandId);
		// isDefault is sent as an int, and its values are whatever the caller passes.
		nps.put("isDefault", isDefault);
		try {
			String response = httpRequest.execute(TBUrlManager.getUrlVehicleUpdate(), nps);
			// The cast lets null stand as the Map argument of the two-argument overload, so no key
			// is tied to a class.
			result = JsonParser.parseResponse(response, (Map) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.result = result;
			listener.doInflate();
		}
	}
}
