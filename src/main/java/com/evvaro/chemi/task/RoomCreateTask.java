/*
 * Creates a room by POST, sending its name, location, address, description, type, tag, pguid and
 * sort id as form fields, plus an optional single image file. The constructor only stores the
 * values. fetchData builds the request on the background thread, and handleResult on the UI thread
 * stores any parsed reply for getResult and calls doInflate. A failed request or parse leaves the
 * result null and the listener uncalled.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RoomCreateTask extends AsyncTask {

    private InflateListener listener;

    private String naturalName;
    private String lat;
    private String lon;
    private String description;
    private String imagePath;
    private String address;
    private String roomType;
    private String pguid;
    private String tag;
    private Integer sortId;

    /**
     * Set only in fetchData, and only when imagePath is non-empty; otherwise it stays null and
     * null is passed as the file map.
     */
    private Map<String, File[]> imageFiles;
    private ResponseData result;

    public RoomCreateTask(InflateListener listener, String naturalName, String lat, String lon, String description,
                          String imagePath, String address, String roomType, String pguid, String tag, Integer sortId) {
        this.listener = listener;
        this.naturalName = naturalName;
        this.lat = lat;
        this.lon = lon;
        this.description = description;
        this.imagePath = imagePath;
        this.address = address;
        this.roomType = roomType;
        this.pguid = pguid;
        this.tag = tag;
        this.sortId = sortId;
    }

    public ResponseData getResult() {
        return result;
    }

    protected ResponseData fetchData(Void... params) {
        ResponseData result = null;
        // A new HttpPostRequest is built on each call, unlike the GET tasks, which use
        // getInstance.
        HttpPostRequest request = new HttpPostRequest();

        Map<String, Object> hashMap = new HashMap<String, Object>();
        // Values are copied into the map as they are, so null fields become null entries.
        hashMap.put("naturalName", naturalName);
        hashMap.put("lat", lat);
        hashMap.put("lon", lon);
        hashMap.put("address", address);
        hashMap.put("description", description);
        // roomType is sent under the key type.
        hashMap.put("type", roomType);
        hashMap.put("tag", tag);
        hashMap.put("pguid", pguid);
        hashMap.put("sortId", sortId);

        // TextUtils.isEmpty is true for both a null and a zero-length path, so no file part is
        // added in either case.
        if (!TextUtils.isEmpty(imagePath)) {
            imageFiles = new HashMap<String, File[]>();
            File[] files = new File[1];
            files[0] = new File(imagePath);
            // The single file goes under the imageFiles key, so an imagePath of a.jpg gives
            // imageFiles mapped to a one-element array holding File(a.jpg).
            imageFiles.put("imageFiles", files);
        }

        String str;
        try {
            str = (String) request.execute(TBUrlManager.getUrlRoomCreate(), hashMap, imageFiles);
            result = JsonParser.parseResponse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchData();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ResponseData) result);
    }

    protected void handleResult(ResponseData result) {
        super.onPostExecute(result);
        if (result != null) {
            this.result = result;
            listener.doInflate();
        }
    }
}
